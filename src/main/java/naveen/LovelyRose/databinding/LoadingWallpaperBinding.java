/*
 * Validates a CardView-rooted layout that needs a ProgressBar and then a TextView. It throws a
 * NullPointerException naming the first one missing; otherwise it returns a binding that keeps no
 * views.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import naveen.LovelyRose.R;

public final class LoadingWallpaperBinding {
   public static LoadingWallpaperBinding bind(View view) {
      CardView rootCard = (CardView)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131362442;
      ProgressBar progressBar = (ProgressBar)BitmapLoader.findChildViewById(view, 2131362442);
      if (progressBar != null) {
         missingId = 2131362634;
         TextView textView = (TextView)BitmapLoader.findChildViewById(view, 2131362634);
         if (textView != null) {
            return new LoadingWallpaperBinding();
         }
      }

      // If both children are missing, only the ProgressBar id is reported, because the TextView
      // lookup is skipped once the first returns null.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoadingWallpaperBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.loading_wallpaper, null, false));
   }
}
