/*
 * Validates the start screen layout. `bind` requires two LinearLayouts, six ImageViews, a
 * FrameLayout and a RelativeLayout under a ScrollView root, and keeps only the FrameLayout. The
 * root is not stored, so a caller that goes through `inflate` gets back the FrameLayout reference
 * as its only handle into the inflated tree.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import naveen.LovelyRose.R;

public final class ActivityStart2Binding {
    /**
     * The only view the binding keeps. It is found under 2131362351, between the image checks, and
     * the constructor stores it as given.
     */
    public final FrameLayout frameLayout;

    public ActivityStart2Binding(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    /**
     * `id` is updated before each of the ten lookups, giving the exception the name of the first
     * absent view. Once one view is missing, none after it is looked up.
     */
    public static ActivityStart2Binding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361970;
            if (((LinearLayout) BitmapLoader.findChildViewById(rootView, 2131361970)) != null) {
                id = 2131361971;
                if (((LinearLayout) BitmapLoader.findChildViewById(rootView, 2131361971)) != null) {
                    id = 2131362267;
                    if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362267)) != null) {
                        id = 2131362268;
                        if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362268)) != null) {
                            id = 2131362269;
                            if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362269)) != null) {
                                id = 2131362270;
                                if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362270)) != null) {
                                    id = 2131362349;
                                    if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362349)) != null) {
                                        id = 2131362351;
                                        FrameLayout frameLayout = (FrameLayout) BitmapLoader.findChildViewById(rootView, 2131362351);
                                        if (frameLayout != null) {
                                            id = 2131362450;
                                            if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362450)) != null) {
                                                id = 2131362461;
                                                if (((RelativeLayout) BitmapLoader.findChildViewById(rootView, 2131362461)) != null) {
                                                    // The ScrollView cast is the final step and only
                                                    // checks the root's type. A root of another class
                                                    // throws ClassCastException even when all ten
                                                    // children exist.
                                                    ScrollView scrollView = (ScrollView) rootView;
                                                    return new ActivityStart2Binding(frameLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityStart2Binding inflate(LayoutInflater inflater) {
        // Returns only the binding; the inflated root is not handed back separately.
        return bind(inflater.inflate(R.layout.activity_start2, null, false));
    }
}
