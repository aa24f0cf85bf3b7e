/*
 * Wraps the background tool layout. bind looks up nine children in order and keeps seven typed
 * references plus the root; the first null result stops it with a NullPointerException naming that
 * view. The getters return the same few views under the several names the screen uses:
 * secondImageView answers to three getters, firstImageView and relativeLayout to two each, and the
 * tabs, list and progress bar to one each.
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

public final class ActivityBackgroundToolBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout relativeLayout;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    /**
     * No getter returns this view, so callers reach it only through the field.
     */
    public final ImageView thirdImageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;

    public ActivityBackgroundToolBinding(ConstraintLayout rootView, RelativeLayout relativeLayout, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ProgressBar progressBar, RecyclerView recyclerView, TabLayout tabLayout) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    public static ActivityBackgroundToolBinding bind(View view) {
        // i tracks the id being looked up, so the thrown message names the first absent view. The
        // inner ConstraintLayout and the Toolbar are checked for presence but not kept.
        int i = 2131362151;
        if (((ConstraintLayout) BitmapLoader.findChildViewById(view, 2131362151)) != null) {
            i = 2131362156;
            RelativeLayout relativeLayout = (RelativeLayout) BitmapLoader.findChildViewById(view, 2131362156);
            if (relativeLayout != null) {
                i = 2131362209;
                ImageView firstImageView = (ImageView) BitmapLoader.findChildViewById(view, 2131362209);
                if (firstImageView != null) {
                    i = 2131362215;
                    ImageView secondImageView = (ImageView) BitmapLoader.findChildViewById(view, 2131362215);
                    if (secondImageView != null) {
                        i = 2131362221;
                        ImageView thirdImageView = (ImageView) BitmapLoader.findChildViewById(view, 2131362221);
                        if (thirdImageView != null) {
                            i = 2131362441;
                            ProgressBar progressBar = (ProgressBar) BitmapLoader.findChildViewById(view, 2131362441);
                            if (progressBar != null) {
                                i = 2131362485;
                                RecyclerView recyclerView = (RecyclerView) BitmapLoader.findChildViewById(view, 2131362485);
                                if (recyclerView != null) {
                                    i = 2131362612;
                                    TabLayout tabLayout = (TabLayout) BitmapLoader.findChildViewById(view, 2131362612);
                                    if (tabLayout != null) {
                                        i = 2131362658;
                                        if (((Toolbar) BitmapLoader.findChildViewById(view, 2131362658)) != null) {
                                            // The view passed in is cast to ConstraintLayout, so
                                            // this layout's root must be one, or a
                                            // ClassCastException is thrown.
                                            return new ActivityBackgroundToolBinding((ConstraintLayout) view, relativeLayout, firstImageView, secondImageView, thirdImageView, progressBar, recyclerView, tabLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown from whichever step first found null; later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityBackgroundToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches getRoot itself.
        return bind(layoutInflater.inflate(R.layout.activity_background_tool, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screen calls it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The cut-out subject over the background (also ivForeground, imageView). */
    public ImageView getIvCover() {
        return secondImageView;
    }
    /**
     * All three of these getters return secondImageView, so a change made through one name shows
     * through the others.
     */
    public ImageView getIvForeground() {
        return secondImageView;
    }
    public ImageView getImageView() {
        return secondImageView;
    }

    /** The background layer (also photoView). */
    public ImageView getIvBackground() {
        // Returns firstImageView, the view looked up just before secondImageView.
        return firstImageView;
    }
    /**
     * Same ImageView as getIvBackground.
     */
    public ImageView getPhotoView() {
        return firstImageView;
    }

    /** The container of both layers, sized to the picture and saved on Done (iGround). */
    public RelativeLayout getImageContainer() {
        return relativeLayout;
    }
    /**
     * Same RelativeLayout as getImageContainer.
     */
    public RelativeLayout getIGround() {
        return relativeLayout;
    }

    /** The category tabs and the background list under the screen's names. */
    public TabLayout getTabTitle() {
        return tabLayout;
    }
    /**
     * The RecyclerView is the only list in this binding, so every list call from the screen goes
     * to this one view.
     */
    public RecyclerView getRvStyle() {
        return recyclerView;
    }

    /** The progress bar shown while the subject is cut out. */
    public ProgressBar getLoadingView() {
        // Returns the single ProgressBar found during bind.
        return progressBar;
    }
}
