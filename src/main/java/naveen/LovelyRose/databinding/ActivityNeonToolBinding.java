package naveen.LovelyRose.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import naveen.LovelyRose.R;

/**
 * View holder for the neon tool layout; all ten stored views are non-null after bind succeeds.
 */
public final class ActivityNeonToolBinding {
    public final ConstraintLayout rootView;

    public final ImageView neonFive;

    public final ImageView neonFour;

    public final RelativeLayout neonImageHolderLayout;

    public final ImageView neonOne;

    public final ProgressBar neonProgress;

    public final RecyclerView neonRecycler;

    public final TabLayout neonTab;

    public final ImageView neonThree;

    public final ImageView neonTwo;

    /**
     * The five images fill neonOne through neonFive in argument order; reordering the call
     * reassigns them silently.
     */
    public ActivityNeonToolBinding(ConstraintLayout rootView2, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ProgressBar progressBar, RecyclerView recyclerView, TabLayout tabLayout) {
        this.rootView = rootView2;
        this.neonImageHolderLayout = relativeLayout;
        this.neonOne = imageView;
        this.neonTwo = imageView2;
        this.neonThree = imageView3;
        this.neonFour = imageView4;
        this.neonFive = imageView5;
        this.neonProgress = progressBar;
        this.neonRecycler = recyclerView;
        this.neonTab = tabLayout;
    }

    /**
     * Only the container and toolbar are checked without being kept; every other lookup result is
     * stored.
     */
    public static ActivityNeonToolBinding bind(View rootView2) {
        // Tracks the current id so the failure message names the first missing view.
        int id = 2131362151;
        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView2, 2131362151) != null) {
            id = 2131362166;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, 2131362166);
            if (relativeLayout != null) {
                id = 2131362208;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362208);
                if (imageView != null) {
                    id = 2131362209;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362209);
                    if (imageView2 != null) {
                        id = 2131362215;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362215);
                        if (imageView3 != null) {
                            id = 2131362221;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362221);
                            if (imageView4 != null) {
                                id = 2131362223;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362223);
                                if (imageView5 != null) {
                                    id = 2131362441;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView2, 2131362441);
                                    if (progressBar != null) {
                                        id = 2131362485;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView2, 2131362485);
                                        if (recyclerView != null) {
                                            id = 2131362609;
                                            // A TabLayout from the material library is required; a
                                            // layout substituting another type fails with
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView2, 2131362609);
                                            if (tabLayout != null) {
                                                id = 2131362658;
                                                if ((Toolbar) ViewBindings.findChildViewById(rootView2, 2131362658) != null) {
                                                    // The cast requires a ConstraintLayout root.
                                                    return new ActivityNeonToolBinding((ConstraintLayout) rootView2, relativeLayout, imageView, imageView2, imageView3, imageView4, imageView5, progressBar, recyclerView, tabLayout);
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
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityNeonToolBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_neon_tool, null, false));
    }
}
