/*
 * Binds a large colour swatch item: bind requires two CornerLayouts and an ImageView under a
 * LinearLayout root, and keeps only the two CornerLayouts. The constructor also exposes them as
 * cornerLayout1 and cornerLayout2. inflate inflates without a parent and passes the tree to bind.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.CornerLayout;

public final class ItemLargeColorSizeBinding {
    public final LinearLayout rootView;
    public final CornerLayout image;
    public final CornerLayout image1;

    /** The same view under the name the adapters use. */
    public final CornerLayout cornerLayout1;
    /** The same view under the name the adapters use. */
    public final CornerLayout cornerLayout2;

    public ItemLargeColorSizeBinding(LinearLayout rootView, CornerLayout image, CornerLayout image1) {
        this.rootView = rootView;
        this.image = image;
        this.image1 = image1;
        this.cornerLayout1 = image;
        this.cornerLayout2 = image1;
    }

    public static ItemLargeColorSizeBinding bind(View view) {
        int i = R.id.image;
        CornerLayout image = (CornerLayout) BitmapLoader.findViewById(view, R.id.image);
        if (image != null) {
            i = R.id.image1;
            CornerLayout image1 = (CornerLayout) BitmapLoader.findViewById(view, R.id.image1);
            if (image1 != null) {
                // The ImageView under this numeric id must exist but is not stored. The id is
                // still kept in i, so its absence is reported by resource name.
                i = 2131362161;
                if (((ImageView) BitmapLoader.findViewById(view, 2131362161)) != null) {
                    // The LinearLayout cast runs only after all three checks pass.
                    return new ItemLargeColorSizeBinding((LinearLayout) view, image, image1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemLargeColorSizeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_large_color_size, null, false));
    }
}
