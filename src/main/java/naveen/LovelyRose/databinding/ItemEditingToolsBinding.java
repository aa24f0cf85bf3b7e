/*
 * Binds one editing-tool row: bind takes a LinearLayout root, requires an image and a text view in
 * it, and stores the root twice, as rootView and toolLayout. The four inflate variants all inflate
 * without attaching and end in bind. They differ only in whether a parent is passed and whether
 * the three-argument form adds the view afterwards. toolIcon and toolName are the same objects as
 * imageView and textView.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ItemEditingToolsBinding {
    public final LinearLayout rootView;
    public final LinearLayout toolLayout;
    public final ImageView imageView;
    public final TextView textView;

    /** The same view under the name the adapters use. */
    public final ImageView toolIcon;
    /** The same view under the name the adapters use. */
    public final TextView toolName;

    public ItemEditingToolsBinding(LinearLayout rootView, LinearLayout toolLayout, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.toolLayout = toolLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.toolIcon = imageView;
        this.toolName = textView;
    }

    public static ItemEditingToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return bind(layoutInflater.inflate(R.layout.item_editing_tools, viewGroup, false));
    }

    public static ItemEditingToolsBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException instead of a missing-view message.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.image_view;
        ImageView imageView = (ImageView) BitmapLoader.findViewById(view, R.id.image_view);
        if (imageView != null) {
            i = 2131362696;
            TextView textView = (TextView) BitmapLoader.findViewById(view, 2131362696);
            if (textView != null) {
                return new ItemEditingToolsBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemEditingToolsBinding inflate(LayoutInflater layoutInflater) {
        // Passing null as the parent means the row's layout attributes are not resolved against a
        // container.
        return inflate(layoutInflater, null);
    }

    /** The standard three-argument inflate of a view binding. */
    public static ItemEditingToolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot requires a non-null viewGroup, because the view is added with addView after
        // inflation rather than by the inflater.
        View view = layoutInflater.inflate(R.layout.item_editing_tools, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /** The tool bars inflate their rows with the parent and without attaching them. */
    public static ItemEditingToolsBinding inflate2(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return inflate(layoutInflater, viewGroup);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
