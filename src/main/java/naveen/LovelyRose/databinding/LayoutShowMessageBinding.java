/*
 * Confirms that an inflated layout contains a required TextView and that its root is a
 * LinearLayout, then returns a binding with no fields.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class LayoutShowMessageBinding {
   public static LayoutShowMessageBinding bind(View view) {
      if ((TextView)BitmapLoader.findChildViewById(view, 2131362323) != null) {
         // The root is cast only after the child check passes, so a missing TextView is reported
         // even when the root has the wrong class.
         LinearLayout rootLayout = (LinearLayout)view;
         return new LayoutShowMessageBinding();
      } else {
         String resourceName = view.getResources().getResourceName(2131362323);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static LayoutShowMessageBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.layout_show_message, null, false));
   }
}
