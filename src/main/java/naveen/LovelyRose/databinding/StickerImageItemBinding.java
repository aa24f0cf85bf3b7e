/*
 * Checks that an item view is non-null and is itself a SimpleDraweeView, and returns an empty
 * binding.
 */
package naveen.LovelyRose.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import naveen.LovelyRose.R;

public final class StickerImageItemBinding {
   public static StickerImageItemBinding bind(View view) {
      if (view != null) {
         // The root is the image view itself; a root of another class throws ClassCastException.
         SimpleDraweeView imageView = (SimpleDraweeView)view;
         return new StickerImageItemBinding();
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static StickerImageItemBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.sticker_image_item, null, false));
   }
}
