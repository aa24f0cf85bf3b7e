/*
 * Checks that a layout rooted in a RelativeLayout contains its ImageView, and returns a binding
 * with no fields.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import naveen.LovelyRose.R;

public final class SwitchLayoutBinding {
   public static SwitchLayoutBinding bind(View view) {
      if ((ImageView)BitmapLoader.findChildViewById(view, 2131362196) != null) {
         // The cast happens only after the child is found, so a missing ImageView is reported
         // ahead of a root of the wrong class.
         RelativeLayout rootLayout = (RelativeLayout)view;
         return new SwitchLayoutBinding();
      } else {
         String resourceName = view.getResources().getResourceName(2131362196);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static SwitchLayoutBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.switch_layout, null, false));
   }
}
