package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup that the binding classes call under four names: each is
 * androidx.viewbinding's {@link ViewBindings#findChildViewById}, the view with that id below the root, or null.
 */
public class BitmapLoader {
    /**
     * Protected, so only subclasses create instances; every method is static.
     */
    protected BitmapLoader() {
    }

    /**
     * All four names do the same lookup. Even findRequiredView returns null for a missing id
     * rather than throwing.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findRequiredView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
