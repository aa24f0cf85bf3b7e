/*
 * Wraps an inflated view whose root is a CornerLayout and which must contain one TextView; if that
 * child is missing, it fails at once with a NullPointerException naming the missing id.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import naveen.LovelyRose.views.CornerLayout;

import naveen.LovelyRose.R;

public final class ItemTextFontBinding {
   public final CornerLayout cornerLayout;
   /**
    * Holds the same view as cornerLayout, because bind passes the root for both parameters.
    */
   public final CornerLayout rootLayout;
   public final TextView textView;

   public ItemTextFontBinding(CornerLayout cornerLayout, CornerLayout rootLayout, TextView textView) {
      this.cornerLayout = cornerLayout;
      this.rootLayout = rootLayout;
      this.textView = textView;
   }

   public static ItemTextFontBinding bind(View view) {
      CornerLayout layout = (CornerLayout)view;
      TextView textView = (TextView)BitmapLoader.findChildViewById(view, 2131362709);
      if (textView == null) {
         // getResourceName gives the id in its package:type/entry form for the message, and throws
         // Resources.NotFoundException if the id is unknown.
         String resourceName = view.getResources().getResourceName(2131362709);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new ItemTextFontBinding(layout, layout, textView);
      }
   }

   public static ItemTextFontBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.item_text_font, null, false));
   }
}
