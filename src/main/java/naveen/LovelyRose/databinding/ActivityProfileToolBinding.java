/*
 * Binds the profile tool's layout. `bind` looks up eight ids in a fixed order, keeps six views
 * plus the root, and throws a NullPointerException naming the first id whose lookup returns null.
 * Unlike the other bindings, the very first lookup here is a view that is kept, the frame
 * ImageView. `getRoot` and `getRootLayout` are two names for the same root. The other getters give
 * role names to the generic fields, and `ActivityProfileToolframeBinding` checks these same ids in
 * the same order.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.views.SquareLayout;

import naveen.LovelyRose.R;

public final class ActivityProfileToolBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;
    /**
     * A ConstraintLayout distinct from `rootView`: it comes from its own id lookup in `bind`,
     * while `rootView` is the view passed in.
     */
    public final ConstraintLayout constraintLayout;
    public final SquareLayout squareLayout;
    public final ImageView imageView2;
    public final RecyclerView recyclerView;
    public final SeekBar seekBar;

    /**
     * Argument order must match `bind`, since the two ImageViews share a type; swapping them would
     * make `getAvatarImage` and `getSecondImage` return each other's view.
     */
    public ActivityProfileToolBinding(ConstraintLayout rootView, ImageView imageView,
                                      ConstraintLayout constraintLayout,
                                      SquareLayout squareLayout, ImageView imageView2,
                                      RecyclerView recyclerView, SeekBar seekBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.squareLayout = squareLayout;
        this.imageView2 = imageView2;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }

    public static ActivityProfileToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached, with a null parent and attachToRoot false.
        return bind(layoutInflater.inflate(R.layout.activity_profile_tool, null, false));
    }

    public static ActivityProfileToolBinding bind(View view) {
        // `id` holds the id being looked up; if the first ImageView is absent, the `throw` runs
        // with `id` still at its starting value.
        int id = 2131362149;
        ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                view, 2131362149);
        if (imageView != null) {
            id = 2131362151;
            // This ConstraintLayout is only required to exist; the kept ConstraintLayout is the
            // next lookup.
            if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151))
                    != null) {
                id = 2131362155;
                ConstraintLayout constraintLayout = (ConstraintLayout) BitmapLoader
                        .findRequiredView(view, 2131362155);
                if (constraintLayout != null) {
                    id = 2131362169;
                    SquareLayout squareLayout = (SquareLayout) BitmapLoader.findRequiredView(
                            view, 2131362169);
                    if (squareLayout != null) {
                        id = 2131362225;
                        ImageView imageView2 = (ImageView) BitmapLoader.findRequiredView(
                                view, 2131362225);
                        if (imageView2 != null) {
                            id = 2131362477;
                            RecyclerView recyclerView = (RecyclerView) BitmapLoader.findRequiredView(
                                    view, 2131362477);
                            if (recyclerView != null) {
                                id = 2131362493;
                                SeekBar seekBar = (SeekBar) BitmapLoader.findRequiredView(
                                        view, 2131362493);
                                if (seekBar != null) {
                                    id = 2131362658;
                                    // The Toolbar is the final presence check and gets no field.
                                    if (((Toolbar) BitmapLoader.findRequiredView(
                                            view, 2131362658)) != null) {
                                        // The root is cast here only after all eight lookups have
                                        // passed.
                                        return new ActivityProfileToolBinding(
                                                (ConstraintLayout) view, imageView,
                                                constraintLayout, squareLayout, imageView2,
                                                recyclerView, seekBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its entry name so the message reads as a resource name rather than
        // a bare int.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the profile and frame-profile tools use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same object as `getRoot()`; both return `rootView`.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /** The frame image over the photo. */
    public ImageView getAvatarImage() {
        return imageView;
    }

    /** The area the photo is fitted into. */
    public ConstraintLayout getIFrame() {
        return constraintLayout;
    }

    /** The square with photo and frame; Done draws it. */
    public SquareLayout getISquare() {
        return squareLayout;
    }

    /** The photo, movable by touch. */
    public ImageView getSecondImage() {
        return imageView2;
    }
}
