/*
 * Checks that an item view is non-null and is itself a SimpleDraweeView, and returns a binding
 * that holds no views.
 */
package naveen.LovelyRose.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import naveen.LovelyRose.R;

public final class StickerPacksListImageItemBinding {
   public static StickerPacksListImageItemBinding bind(View view) {
      // Null gets an explicit NullPointerException with the message rootView, since there are no
      // children to look up first.
      if (view != null) {
         SimpleDraweeView imageView = (SimpleDraweeView)view;
         return new StickerPacksListImageItemBinding();
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static StickerPacksListImageItemBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.sticker_packs_list_image_item, null, false));
   }
}
