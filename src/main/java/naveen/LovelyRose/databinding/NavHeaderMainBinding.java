/*
 * Checks that a layout rooted in a LinearLayout contains its ImageView, and returns a binding with
 * no fields.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;

public final class NavHeaderMainBinding {
   public static NavHeaderMainBinding bind(View view) {
      if ((ImageView)BitmapLoader.findChildViewById(view, 2131362186) != null) {
         // The root cast comes after the child check, so a missing ImageView is reported before a
         // root of the wrong class would be.
         LinearLayout rootLayout = (LinearLayout)view;
         return new NavHeaderMainBinding();
      } else {
         String resourceName = view.getResources().getResourceName(2131362186);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.nav_header_main, null, false));
   }
}
