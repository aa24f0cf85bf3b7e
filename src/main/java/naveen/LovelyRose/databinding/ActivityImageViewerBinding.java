/*
 * Checks that the image viewer layout holds its seven required views: two relative layouts, three
 * images, a linear layout and a text view. It returns a binding that stores none of them. inflate
 * builds the layout and passes it to bind, which throws a NullPointerException naming the first
 * missing id in lookup order.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

/**
 * Has no fields and only the implicit constructor, so an instance carries no view references, and
 * callers must find the views themselves.
 */
public final class ActivityImageViewerBinding {
    /**
     * id tracks the view about to be looked up, so the exception reports the first lookup that
     * returned null.
     */
    public static ActivityImageViewerBinding bind(View rootView2) {
        int id = 2131361926;
        if ((RelativeLayout) BitmapLoader.findView(rootView2, 2131361926) != null) {
            id = 2131361927;
            if ((RelativeLayout) BitmapLoader.findView(rootView2, 2131361927) != null) {
                id = 2131361991;
                if ((ImageView) BitmapLoader.findView(rootView2, 2131361991) != null) {
                    id = 2131362189;
                    if ((ImageView) BitmapLoader.findView(rootView2, 2131362189) != null) {
                        id = 2131362348;
                        if ((ImageView) BitmapLoader.findView(rootView2, 2131362348) != null) {
                            id = 2131362541;
                            if ((LinearLayout) BitmapLoader.findView(rootView2, 2131362541) != null) {
                                id = 2131362637;
                                if ((TextView) BitmapLoader.findView(rootView2, 2131362637) != null) {
                                    RelativeLayout rootLayout = (RelativeLayout) rootView2;
                                    return new ActivityImageViewerBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityImageViewerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent. The tree is used for the presence check, and the returned
        // object holds no reference back to it.
        return bind(inflater.inflate(R.layout.activity_image_viewer, null, false));
    }
}
