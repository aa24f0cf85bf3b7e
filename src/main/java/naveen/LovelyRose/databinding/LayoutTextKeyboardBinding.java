/*
 * Checks only the root of the layout: it must be non-null and a LinearLayout, and the returned
 * binding holds no views.
 */
package naveen.LovelyRose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;

public final class LayoutTextKeyboardBinding {
   public static LayoutTextKeyboardBinding bind(View view) {
      // With no children to look up, this null check and the cast below are the only validation.
      if (view != null) {
         LinearLayout rootLayout = (LinearLayout)view;
         return new LayoutTextKeyboardBinding();
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static LayoutTextKeyboardBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.layout_text_keyboard, null, false));
   }
}
