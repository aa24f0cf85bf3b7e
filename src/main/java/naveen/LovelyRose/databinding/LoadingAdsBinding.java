/*
 * Validates a CardView-rooted layout by looking up an ImageView, a ProgressBar and a TextView in
 * that order. The first one missing is named in a NullPointerException, and the binding returned
 * on success holds no views.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import naveen.LovelyRose.R;

public final class LoadingAdsBinding {
   public static LoadingAdsBinding bind(View view) {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if every child exists.
      CardView rootCard = (CardView)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131362187;
      ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362187);
      if (imageView != null) {
         missingId = 2131362442;
         ProgressBar progressBar = (ProgressBar)BitmapLoader.findChildViewById(view, 2131362442);
         if (progressBar != null) {
            missingId = 2131362634;
            TextView textView = (TextView)BitmapLoader.findChildViewById(view, 2131362634);
            if (textView != null) {
               return new LoadingAdsBinding();
            }
         }
      }

      // For example, with the ImageView present and the ProgressBar missing, missingId holds the
      // ProgressBar id and the TextView is never checked.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoadingAdsBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.loading_ads, null, false));
   }
}
