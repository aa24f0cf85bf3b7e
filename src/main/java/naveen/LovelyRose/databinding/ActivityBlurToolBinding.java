/*
 * Typed holder for the blur tool layout. bind checks six children in a fixed order, keeps four of
 * them plus the root, and throws a NullPointerException naming the first absent view. getRoot
 * returns the root under the name the screen uses.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.editor.blur.BlurView;
import naveen.LovelyRose.views.SeekbarView;

import naveen.LovelyRose.R;

public final class ActivityBlurToolBinding {

    public final ConstraintLayout rootView;

    public final BlurView blurView;
    public final RecyclerView recyclerView;
    public final SeekbarView seekbarView;
    /**
     * Kept as a plain View without a cast, so a view of any class at its id passes the check.
     */
    public final View view;

    public ActivityBlurToolBinding(ConstraintLayout rootView, BlurView blurView, RecyclerView recyclerView, SeekbarView seekbarView, View view) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.recyclerView = recyclerView;
        this.seekbarView = seekbarView;
        this.view = view;
    }

    public static ActivityBlurToolBinding bind(View view) {
        // i is set before each lookup. For example, if the SeekbarView is absent, the exception
        // names its id even though the BlurView and RecyclerView were found.
        int i = 2131361938;
        BlurView blurView = (BlurView) BitmapLoader.findChildViewById(view, 2131361938);
        if (blurView != null) {
            i = 2131362151;
            // The inner ConstraintLayout, like the Toolbar further down, only has to exist and is
            // not stored.
            if (((ConstraintLayout) BitmapLoader.findChildViewById(view, 2131362151)) != null) {
                i = 2131362483;
                RecyclerView recyclerView = (RecyclerView) BitmapLoader.findChildViewById(view, 2131362483);
                if (recyclerView != null) {
                    i = 2131362508;
                    SeekbarView seekbarView = (SeekbarView) BitmapLoader.findChildViewById(view, 2131362508);
                    if (seekbarView != null) {
                        i = 2131362658;
                        if (((Toolbar) BitmapLoader.findChildViewById(view, 2131362658)) != null) {
                            i = 2131362729;
                            View findViewById = BitmapLoader.findChildViewById(view, 2131362729);
                            if (findViewById != null) {
                                // The root is cast to ConstraintLayout, so a root of any other
                                // class throws ClassCastException here.
                                return new ActivityBlurToolBinding((ConstraintLayout) view, blurView, recyclerView, seekbarView, findViewById);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityBlurToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot
        // itself.
        return bind(layoutInflater.inflate(R.layout.activity_blur_tool, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screen calls it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
