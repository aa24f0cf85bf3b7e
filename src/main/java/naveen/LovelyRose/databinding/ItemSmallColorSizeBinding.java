/*
 * Binds a small colour swatch item: bind requires one CornerLayout, found by a numeric id, under a
 * LinearLayout root. The binding exposes that CornerLayout as both image and cornerLayout. inflate
 * passes a parentless inflated tree to bind.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.CornerLayout;

public final class ItemSmallColorSizeBinding {
    public final LinearLayout rootView;
    public final CornerLayout image;

    /** The same view under the name the adapters use. */
    public final CornerLayout cornerLayout;

    public ItemSmallColorSizeBinding(LinearLayout rootView, CornerLayout image) {
        this.rootView = rootView;
        this.image = image;
        this.cornerLayout = image;
    }

    public static ItemSmallColorSizeBinding bind(View view) {
        int i = 2131362011;
        CornerLayout image = (CornerLayout) BitmapLoader.findViewById(view, 2131362011);
        if (image != null) {
            // The root is cast only after the swatch is found, so a missing swatch is reported
            // before a wrong root type.
            return new ItemSmallColorSizeBinding((LinearLayout) view, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSmallColorSizeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_small_color_size, null, false));
    }
}
