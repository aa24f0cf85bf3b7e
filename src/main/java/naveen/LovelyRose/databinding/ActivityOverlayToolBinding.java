/*
 * Wraps the overlay tool's inflated layout. `inflate` builds the view tree without a parent and
 * hands it to `bind`. `bind` looks up ten child views by resource id in a fixed order and throws a
 * NullPointerException naming the first one whose lookup returns null. Seven of the found views
 * are kept in final public fields with the root. The LinearLayout, the inner ConstraintLayout and
 * the Toolbar are only checked for presence. The getters at the end return those same fields under
 * the names the overlay tool uses, so a field and its getter always give the same view.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import naveen.LovelyRose.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ActivityOverlayToolBinding {

    /**
     * The view passed to `bind`, cast to ConstraintLayout only at the `return`, so a layout whose
     * root is another type passes every lookup and then fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final RecyclerView recyclerView;
    public final SeekBar seekBar;
    public final TabLayout tabLayout;

    /**
     * Stores the views it is given without checking them, so building a binding here directly
     * bypasses the null checks in `bind`.
     */
    public ActivityOverlayToolBinding(ConstraintLayout rootView, FrameLayout frameLayout,
                                      ImageView imageView, ImageView imageView2,
                                      ImageView imageView3, RecyclerView recyclerView,
                                      SeekBar seekBar, TabLayout tabLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
    }

    public static ActivityOverlayToolBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns a detached tree whose root layout_
        // attributes are not applied; the caller must attach `getRoot()` itself, for example
        // through `setContentView`.
        return bind(layoutInflater.inflate(R.layout.activity_overlay_tool, null, false));
    }

    public static ActivityOverlayToolBinding bind(View view) {
        // `id` is set to each id just before its lookup, so when a check fails and control drops
        // to the `throw`, the message names that view; e.g. if the FrameLayout lookup returns
        // null, `id` already holds 2131362102 there.
        int id = 2131361985;
        // This LinearLayout only has to exist; the result is discarded and it gets no field.
        if (((LinearLayout) BitmapLoader.findRequiredView(view, 2131361985)) != null) {
            id = 2131362102;
            FrameLayout frameLayout = (FrameLayout) BitmapLoader.findRequiredView(
                    view, 2131362102);
            if (frameLayout != null) {
                id = 2131362151;
                if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151)) != null) {
                    id = 2131362213;
                    ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                            view, 2131362213);
                    if (imageView != null) {
                        id = 2131362220;
                        ImageView imageView2 = (ImageView) BitmapLoader.findRequiredView(
                                view, 2131362220);
                        if (imageView2 != null) {
                            id = 2131362231;
                            ImageView imageView3 = (ImageView) BitmapLoader.findRequiredView(
                                    view, 2131362231);
                            if (imageView3 != null) {
                                id = 2131362485;
                                RecyclerView recyclerView = (RecyclerView) BitmapLoader.findRequiredView(
                                        view, 2131362485);
                                if (recyclerView != null) {
                                    id = 2131362503;
                                    SeekBar seekBar = (SeekBar) BitmapLoader.findRequiredView(
                                            view, 2131362503);
                                    if (seekBar != null) {
                                        id = 2131362611;
                                        TabLayout tabLayout = (TabLayout) BitmapLoader
                                                .findRequiredView(view, 2131362611);
                                        if (tabLayout != null) {
                                            id = 2131362658;
                                            // The Toolbar is the last check and is not kept, so a
                                            // layout lacking only the Toolbar still fails after
                                            // all seven kept views were found.
                                            if (((Toolbar) BitmapLoader.findRequiredView(
                                                    view, 2131362658)) != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null.
                                                return new ActivityOverlayToolBinding(
                                                        (ConstraintLayout) view, frameLayout,
                                                        imageView, imageView2, imageView3,
                                                        recyclerView, seekBar, tabLayout);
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
        // `getResourceName` turns the id into its package:type/entry name for the message; an id
        // the resources do not know would make it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the overlay tool and its listeners use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The picture and blend layers' container; Done draws it. */
    public FrameLayout getFlLayer() {
        return frameLayout;
    }

    /** The picture. */
    public ImageView getIvOriginal() {
        return imageView;
    }

    /** The blended overlay over the picture (its alpha follows the seek bar). */
    public ImageView getSecondImage() {
        return imageView2;
    }

    /** The compare button: pressed, the overlay hides. */
    public ImageView getFirstImage() {
        return imageView3;
    }

    /**
     * Returns the same object as the public `tabLayout` field.
     */
    public TabLayout getTabStyle() {
        return tabLayout;
    }
}
