/*
 * Checks that a layout rooted in a LinearLayout contains five ImageViews, looked up one after
 * another. It throws a NullPointerException naming the first one absent and otherwise returns a
 * binding with no fields.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;

public final class NotificationLayou3Binding {
   public static NotificationLayou3Binding bind(View view) {
      LinearLayout rootLayout = (LinearLayout)view;
      // id of the child checked last, reported when it is missing
      int missingId = 2131361954;
      // One variable holds each lookup in turn, and every result is overwritten by the next, so
      // only each null check counts.
      ImageView icon = (ImageView)BitmapLoader.findChildViewById(view, 2131361954);
      if (icon != null) {
         missingId = 2131361955;
         icon = (ImageView)BitmapLoader.findChildViewById(view, 2131361955);
         if (icon != null) {
            missingId = 2131361956;
            icon = (ImageView)BitmapLoader.findChildViewById(view, 2131361956);
            if (icon != null) {
               missingId = 2131361957;
               icon = (ImageView)BitmapLoader.findChildViewById(view, 2131361957);
               if (icon != null) {
                  missingId = 2131361958;
                  icon = (ImageView)BitmapLoader.findChildViewById(view, 2131361958);
                  if (icon != null) {
                     return new NotificationLayou3Binding();
                  }
               }
            }
         }
      }

      // If the third lookup returns null, missingId holds the third id, set just before it, and
      // the fourth and fifth ImageViews are never looked up.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static NotificationLayou3Binding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.notification_layou3, null, false));
   }
}
