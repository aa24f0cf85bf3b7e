/*
 * Validates a row layout by looking up eight children in a fixed order: two ImageViews, four
 * TextViews and two LinearLayouts. After that it checks that the root is a ConstraintLayout. The
 * first lookup that returns null ends the walk and its id goes into a NullPointerException. The
 * binding returned on success keeps no views.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class StickerPacksListItemBinding {
   public static StickerPacksListItemBinding bind(View view) {
      // id of the child checked last, reported when it is missing
      int missingId = 2131361896;
      ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131361896);
      if (imageView != null) {
         missingId = 2131362588;
         // imageView and textView are reused across lookups, so each earlier result is dropped and
         // only its null check matters.
         imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362588);
         if (imageView != null) {
            missingId = 2131362590;
            TextView textView = (TextView)BitmapLoader.findChildViewById(view, 2131362590);
            if (textView != null) {
               missingId = 2131362591;
               LinearLayout firstLinearLayout = (LinearLayout)BitmapLoader.findChildViewById(view, 2131362591);
               if (firstLinearLayout != null) {
                  missingId = 2131362593;
                  textView = (TextView)BitmapLoader.findChildViewById(view, 2131362593);
                  if (textView != null) {
                     missingId = 2131362595;
                     textView = (TextView)BitmapLoader.findChildViewById(view, 2131362595);
                     if (textView != null) {
                        missingId = 2131362596;
                        textView = (TextView)BitmapLoader.findChildViewById(view, 2131362596);
                        if (textView != null) {
                           missingId = 2131362597;
                           LinearLayout secondLinearLayout = (LinearLayout)BitmapLoader.findChildViewById(view, 2131362597);
                           if (secondLinearLayout != null) {
                              // The root cast runs only after all eight children are found, so
                              // missing children are reported before a root of the wrong class
                              // throws ClassCastException.
                              ConstraintLayout rootLayout = (ConstraintLayout)view;
                              return new StickerPacksListItemBinding();
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, with the first LinearLayout found but the TextView after it missing,
      // missingId holds that TextView's id and the last three lookups are skipped.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static StickerPacksListItemBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.sticker_packs_list_item, null, false));
   }
}
