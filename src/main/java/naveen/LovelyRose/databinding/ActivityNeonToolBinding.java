/*
 * Binds the neon tool layout. bind requires an inner container, a RelativeLayout, five images, a
 * ProgressBar, a RecyclerView, a material TabLayout and the toolbar; it keeps all of them except
 * the container and toolbar. The getters expose them under the tool's names, several under two
 * names each. inflate builds the tree and passes it to bind, which throws a NullPointerException
 * naming the first missing view.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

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
 * These getter pairs share one object each: getPersonImage and getIvForeground, getOverlayLayout
 * and getISave, getProgressBar and getLoadingView. Any one view changed through either name
 * changes on screen once.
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
     * Arguments follow lookup order: the layout, then five images stored as neonOne to neonFive,
     * then the progress bar, list and tabs. Swapping two images still compiles, but it crosses
     * their roles in the getters.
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
     * Before each lookup, id is set to the view being sought, so when one returns null the
     * exception names that view. A wrong class fails at its cast instead, and the root must be a
     * ConstraintLayout.
     */
    public static ActivityNeonToolBinding bind(View rootView2) {
        int id = 2131362151;
        if ((ConstraintLayout) BitmapLoader.findView(rootView2, 2131362151) != null) {
            id = 2131362166;
            RelativeLayout relativeLayout = (RelativeLayout) BitmapLoader.findView(rootView2, 2131362166);
            if (relativeLayout != null) {
                id = 2131362208;
                // The five images are kept in lookup order as neonOne to neonFive, and the getters
                // below map roles onto that order.
                ImageView imageView = (ImageView) BitmapLoader.findView(rootView2, 2131362208);
                if (imageView != null) {
                    id = 2131362209;
                    ImageView imageView2 = (ImageView) BitmapLoader.findView(rootView2, 2131362209);
                    if (imageView2 != null) {
                        id = 2131362215;
                        ImageView imageView3 = (ImageView) BitmapLoader.findView(rootView2, 2131362215);
                        if (imageView3 != null) {
                            id = 2131362221;
                            ImageView imageView4 = (ImageView) BitmapLoader.findView(rootView2, 2131362221);
                            if (imageView4 != null) {
                                id = 2131362223;
                                ImageView imageView5 = (ImageView) BitmapLoader.findView(rootView2, 2131362223);
                                if (imageView5 != null) {
                                    id = 2131362441;
                                    ProgressBar progressBar = (ProgressBar) BitmapLoader.findView(rootView2, 2131362441);
                                    if (progressBar != null) {
                                        id = 2131362485;
                                        RecyclerView recyclerView = (RecyclerView) BitmapLoader.findView(rootView2, 2131362485);
                                        if (recyclerView != null) {
                                            id = 2131362609;
                                            // The TabLayout comes from the material components
                                            // library and is kept as the neonTab field.
                                            TabLayout tabLayout = (TabLayout) BitmapLoader.findView(rootView2, 2131362609);
                                            if (tabLayout != null) {
                                                id = 2131362658;
                                                if ((Toolbar) BitmapLoader.findView(rootView2, 2131362658) != null) {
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityNeonToolBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving the caller to attach getRoot's view.
        return bind(inflater.inflate(R.layout.activity_neon_tool, null, false));
    }

    // The names the neon tool and its callbacks use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The picture. */
    public ImageView getIvBg() {
        return neonOne;
    }

    /** The cut-out person, between the two neon layers. */
    public ImageView getPersonImage() {
        return neonTwo;
    }

    public ImageView getIvForeground() {
        return neonTwo;
    }

    /** The front neon layer (neon_n_f). */
    public ImageView getFirstNeonImage() {
        return neonThree;
    }

    /** The eraser button. */
    public ImageView getSecondNeonImage() {
        return neonFour;
    }

    /** The back neon layer (neon_n_b), movable by touch. */
    public ImageView getThirdNeonImage() {
        return neonFive;
    }

    /** The layers' container sized to the picture; Done draws it. */
    public RelativeLayout getOverlayLayout() {
        return neonImageHolderLayout;
    }

    public RelativeLayout getISave() {
        return neonImageHolderLayout;
    }

    public RecyclerView getRvStyle() {
        return neonRecycler;
    }

    public TabLayout getTabLayout() {
        return neonTab;
    }

    /**
     * Returns the same bar as getLoadingView, the ProgressBar found in bind.
     */
    public ProgressBar getProgressBar() {
        return neonProgress;
    }

    public ProgressBar getLoadingView() {
        return neonProgress;
    }
}
