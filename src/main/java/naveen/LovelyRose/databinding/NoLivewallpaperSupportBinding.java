/*
 * Validates a CardView-rooted layout by looking up a button, an ImageView, a second button and two
 * text views in that order. The first lookup that returns null ends the walk and its id goes into
 * a NullPointerException; otherwise an empty binding comes back.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import naveen.LovelyRose.R;

public final class NoLivewallpaperSupportBinding {
   public static NoLivewallpaperSupportBinding bind(View view) {
      // The CardView cast runs before the lookups, so a root of the wrong class fails before any
      // child is checked.
      CardView rootCard = (CardView)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131361991;
      Button firstButton = (Button)BitmapLoader.findChildViewById(view, 2131361991);
      if (firstButton != null) {
         missingId = 2131362187;
         ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362187);
         if (imageView != null) {
            missingId = 2131362584;
            Button secondButton = (Button)BitmapLoader.findChildViewById(view, 2131362584);
            if (secondButton != null) {
               missingId = 2131362634;
               TextView firstTextView = (TextView)BitmapLoader.findChildViewById(view, 2131362634);
               if (firstTextView != null) {
                  missingId = 2131362635;
                  TextView secondTextView = (TextView)BitmapLoader.findChildViewById(view, 2131362635);
                  if (secondTextView != null) {
                     return new NoLivewallpaperSupportBinding();
                  }
               }
            }
         }
      }

      // Example: with the first button and the ImageView found but the second button missing,
      // missingId was set to that button's id. The message names it, and neither text view is
      // checked.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static NoLivewallpaperSupportBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.no_livewallpaper_support, null, false));
   }
}
