/*
 * Binds an aspect-ratio list item: bind requires an image view and a text view under a
 * LinearLayout root and stores all three in the binding. inflate supplies a freshly inflated tree
 * with no parent.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ItemAspectRatioBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ItemAspectRatioBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static ItemAspectRatioBinding bind(View view) {
        // If the image is missing, i still holds image_view. If only the text is missing, i is
        // switched to the numeric text id just before the throw, so the message names whichever
        // lookup failed. The root cast runs only after the image is found.
        int i = R.id.image_view;
        ImageView imageView = (ImageView) BitmapLoader.findViewById(view, R.id.image_view);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) BitmapLoader.findViewById(view, 2131362687);
            if (textView != null) {
                return new ItemAspectRatioBinding(linearLayout, imageView, textView);
            }
            i = 2131362687;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemAspectRatioBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_aspect_ratio, null, false));
    }
}
