/*
 * Binds a sticker list item: bind casts the root to ConstraintLayout, requires one ImageView under
 * a numeric id, and builds a binding in which the root is also the item layout. The image is
 * exposed as imageView and ivImage. The root is exposed as rootView, itemLayout and
 * stickerContainer, which are all the same object.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class ItemStickerListBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout itemLayout;
    public final ImageView imageView;

    /** The same view under the name the adapters use. */
    public final ImageView ivImage;
    /** The same view under the name the adapters use. */
    public final ConstraintLayout stickerContainer;

    public ItemStickerListBinding(ConstraintLayout rootView, ConstraintLayout itemLayout, ImageView imageView) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.imageView = imageView;
        this.ivImage = imageView;
        this.stickerContainer = itemLayout;
    }

    public static ItemStickerListBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = 2131362225;
        ImageView imageView = (ImageView) BitmapLoader.findViewById(view, 2131362225);
        if (imageView != null) {
            // The same ConstraintLayout is passed twice, so itemLayout is not a child container
            // but the root itself.
            return new ItemStickerListBinding(constraintLayout, constraintLayout, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemStickerListBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_sticker_list, null, false));
    }
}
