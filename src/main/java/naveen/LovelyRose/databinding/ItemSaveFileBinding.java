/*
 * Binds a saved-file grid item: bind casts the root to SquareLayout, requires one ImageView under
 * a numeric id, and returns a binding that exposes it as both imageView and ivImage. inflate
 * passes a parentless inflated tree to bind.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.SquareLayout;

public final class ItemSaveFileBinding {
    public final SquareLayout rootView;
    public final ImageView imageView;

    /** The same view under the name the adapters use. */
    public final ImageView ivImage;

    public ItemSaveFileBinding(SquareLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivImage = imageView;
    }

    public static ItemSaveFileBinding bind(View view) {
        // The root cast comes first, so a root that is not a SquareLayout fails with
        // ClassCastException before the image check.
        SquareLayout squareLayout = (SquareLayout) view;
        int i = 2131362225;
        ImageView imageView = (ImageView) BitmapLoader.findViewById(view, 2131362225);
        if (imageView != null) {
            return new ItemSaveFileBinding(squareLayout, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSaveFileBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_save_file, null, false));
    }
}
