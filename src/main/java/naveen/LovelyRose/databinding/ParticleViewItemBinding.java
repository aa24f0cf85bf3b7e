/*
 * Validates a view rooted in a ConstraintLayout by looking up a CardView, an ImageView and a
 * LiveWallpaperViewCanvas in that order. It names the first missing one in a NullPointerException
 * and otherwise returns an empty binding.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewCanvas;

import naveen.LovelyRose.R;

public final class ParticleViewItemBinding {
   public static ParticleViewItemBinding bind(View view) {
      ConstraintLayout rootLayout = (ConstraintLayout)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131361968;
      CardView cardView = (CardView)BitmapLoader.findChildViewById(view, 2131361968);
      if (cardView != null) {
         missingId = 2131362186;
         ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362186);
         if (imageView != null) {
            missingId = 2131362266;
            // A view under this id that is not a LiveWallpaperViewCanvas throws ClassCastException
            // here instead of the missing-view message.
            LiveWallpaperViewCanvas canvasView = (LiveWallpaperViewCanvas)BitmapLoader.findChildViewById(view, 2131362266);
            if (canvasView != null) {
               return new ParticleViewItemBinding();
            }
         }
      }

      // Because missingId advances before each lookup, a missing ImageView is reported with its
      // own id even though the CardView was found.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ParticleViewItemBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.particle_view_item, null, false));
   }
}
