/*
 * Binds the main layout. inflate builds it, and bind requires four LinearLayouts and a FrameLayout
 * under the root but keeps only the FrameLayout. A missing view makes bind throw a
 * NullPointerException carrying that view's resource name.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import naveen.LovelyRose.R;

public final class ActivityMainBinding {
    /**
     * The frame found during bind, not the layout root; the binding keeps no reference to the
     * root.
     */
    public final FrameLayout rootFrame;

    public ActivityMainBinding(FrameLayout frameLayout) {
        this.rootFrame = frameLayout;
    }

    /**
     * Before each lookup, id is set to the view being sought, so the exception names the first
     * absent view in this order.
     */
    public static ActivityMainBinding bind(View rootView2) {
        int id = 2131361914;
        if ((LinearLayout) BitmapLoader.findView(rootView2, 2131361914) != null) {
            id = 2131362103;
            FrameLayout frameLayout = (FrameLayout) BitmapLoader.findView(rootView2, 2131362103);
            if (frameLayout != null) {
                id = 2131362321;
                if ((LinearLayout) BitmapLoader.findView(rootView2, 2131362321) != null) {
                    id = 2131362406;
                    if ((LinearLayout) BitmapLoader.findView(rootView2, 2131362406) != null) {
                        id = 2131362449;
                        if ((LinearLayout) BitmapLoader.findView(rootView2, 2131362449) != null) {
                            RelativeLayout rootLayout = (RelativeLayout) rootView2;
                            return new ActivityMainBinding(frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving the caller to place the tree.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }
}
