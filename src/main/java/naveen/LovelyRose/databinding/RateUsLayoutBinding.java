/*
 * Validates a layout rooted in a LinearLayout by looking up two ImageViews, two Buttons, a
 * RatingBar and a TextView in that order. The first lookup that returns null is named in a
 * NullPointerException. When all six are present, it returns a binding that keeps no views.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class RateUsLayoutBinding {
   public static RateUsLayoutBinding bind(View view) {
      LinearLayout rootLayout = (LinearLayout)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131361991;
      ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131361991);
      if (imageView != null) {
         missingId = 2131362189;
         // The ImageView variable is reused, so the first result is dropped and only the null
         // check on each matters.
         imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362189);
         if (imageView != null) {
            missingId = 2131362247;
            Button firstButton = (Button)BitmapLoader.findChildViewById(view, 2131362247);
            if (firstButton != null) {
               missingId = 2131362449;
               Button secondButton = (Button)BitmapLoader.findChildViewById(view, 2131362449);
               if (secondButton != null) {
                  missingId = 2131362451;
                  RatingBar ratingBar = (RatingBar)BitmapLoader.findChildViewById(view, 2131362451);
                  if (ratingBar != null) {
                     missingId = 2131362634;
                     TextView textView = (TextView)BitmapLoader.findChildViewById(view, 2131362634);
                     if (textView != null) {
                        return new RateUsLayoutBinding();
                     }
                  }
               }
            }
         }
      }

      // For example, with both ImageViews and the first Button found but the second Button
      // missing, the message names the second Button's id. The RatingBar and TextView are never
      // looked up.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RateUsLayoutBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.rate_us_layout, null, false));
   }
}
