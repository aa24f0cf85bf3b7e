/*
 * Checks that a view rooted in a ConstraintLayout contains its LiveWallpaperViewCanvas, and
 * returns an empty binding if it does.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewCanvas;

import naveen.LovelyRose.R;

public final class LiveWallpaperViewItemBinding {
   public static LiveWallpaperViewItemBinding bind(View view) {
      ConstraintLayout rootLayout = (ConstraintLayout)view;
      // The canvas is only compared with null. A view under this id of another class throws
      // ClassCastException, not the missing-view message.
      if ((LiveWallpaperViewCanvas)BitmapLoader.findChildViewById(view, 2131362266) != null) {
         return new LiveWallpaperViewItemBinding();
      } else {
         String resourceName = view.getResources().getResourceName(2131362266);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static LiveWallpaperViewItemBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.live_wallpaper_view_item, null, false));
   }
}
