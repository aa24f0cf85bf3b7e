/*
 * Binds the ratio tool's layout. `inflate` builds a detached tree, and `bind` looks up fourteen
 * ids in a fixed order, keeping twelve views plus the root. If any lookup returns null, it throws
 * a NullPointerException naming the first failing id. Only the inner ConstraintLayout and the
 * Toolbar are checked without being kept. The getters at the end give tool-facing names over the
 * same fields. Some fields answer to two names: `getISave` and `getFlPreview` share the
 * FrameLayout, and `getSecondRecyclerView` and `getLayoutRatio` share `recyclerView2`.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import naveen.LovelyRose.R;

public final class ActivityRatioToolBinding {

    /**
     * The view passed to `bind`, cast to ConstraintLayout only once every lookup has succeeded.
     */
    public final ConstraintLayout rootView;

    /**
     * Holds the view from the first lookup in `bind`, which the local there calls
     * `constraintLayout`; `getTopLayout` returns it.
     */
    public final ConstraintLayout constraintLayout2;
    /**
     * Holds the second lookup in `bind`, local `constraintLayout2`, so field and local names are
     * offset by one; `getLayoutColor` returns it.
     */
    public final ConstraintLayout constraintLayout3;
    public final FrameLayout frameLayout;
    /**
     * A zoomable view from the PhotoView library, found under its own id and separate from
     * `imageView`.
     */
    public final PhotoView photoView;
    public final ImageView imageView;
    /**
     * The four RecyclerViews are filled from four ids looked up in ascending order, `recyclerView`
     * first and `recyclerView4` last.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    public final SeekBar seekBar;
    public final SeekBar seekBar2;
    /**
     * The last lookup in `bind`, typed only as View, so any view type under that id is accepted.
     */
    public final View view;

    /**
     * Parameters follow the lookup order in `bind`; the leading ConstraintLayouts, the four
     * RecyclerViews and the two SeekBars share types, so a swap here compiles but sends a getter
     * to the wrong view.
     */
    public ActivityRatioToolBinding(ConstraintLayout rootView,
                                    ConstraintLayout constraintLayout2,
                                    ConstraintLayout constraintLayout3,
                                    FrameLayout frameLayout,
                                    PhotoView photoView, ImageView imageView,
                                    RecyclerView recyclerView,
                                    RecyclerView recyclerView2,
                                    RecyclerView recyclerView3,
                                    RecyclerView recyclerView4, SeekBar seekBar,
                                    SeekBar seekBar2, View view) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.frameLayout = frameLayout;
        this.photoView = photoView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.view = view;
    }

    public static ActivityRatioToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the root's layout_ attributes are
        // not applied and the caller attaches `getRoot()` itself.
        return bind(layoutInflater.inflate(R.layout.activity_ratio_tool, null, false));
    }

    public static ActivityRatioToolBinding bind(View view) {
        // `id` is set to each id right before its lookup, so the `throw` names the first failure;
        // e.g. if the third RecyclerView lookup returns null, `id` was just set to 2131362480.
        int id = 2131361959;
        ConstraintLayout constraintLayout = (ConstraintLayout) BitmapLoader.findRequiredView(
                view, 2131361959);
        if (constraintLayout != null) {
            id = 2131362018;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) BitmapLoader.findRequiredView(
                    view, 2131362018);
            if (constraintLayout2 != null) {
                id = 2131362151;
                // This ConstraintLayout only has to exist; the result is not stored.
                if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151))
                        != null) {
                    id = 2131362166;
                    FrameLayout frameLayout = (FrameLayout) BitmapLoader.findRequiredView(
                            view, 2131362166);
                    if (frameLayout != null) {
                        id = 2131362210;
                        PhotoView photoView = (PhotoView) BitmapLoader.findRequiredView(
                                view, 2131362210);
                        if (photoView != null) {
                            id = 2131362237;
                            ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                                    view, 2131362237);
                            if (imageView != null) {
                                id = 2131362478;
                                RecyclerView recyclerView = (RecyclerView) BitmapLoader
                                        .findRequiredView(view, 2131362478);
                                if (recyclerView != null) {
                                    id = 2131362479;
                                    RecyclerView recyclerView2 = (RecyclerView) BitmapLoader
                                            .findRequiredView(view, 2131362479);
                                    if (recyclerView2 != null) {
                                        id = 2131362480;
                                        RecyclerView recyclerView3 = (RecyclerView) BitmapLoader
                                                .findRequiredView(view, 2131362480);
                                        if (recyclerView3 != null) {
                                            id = 2131362483;
                                            RecyclerView recyclerView4 = (RecyclerView) BitmapLoader
                                                    .findRequiredView(view, 2131362483);
                                            if (recyclerView4 != null) {
                                                id = 2131362492;
                                                SeekBar seekBar = (SeekBar) BitmapLoader
                                                        .findRequiredView(view, 2131362492);
                                                if (seekBar != null) {
                                                    id = 2131362511;
                                                    SeekBar seekBar2 = (SeekBar) BitmapLoader
                                                            .findRequiredView(view, 2131362511);
                                                    if (seekBar2 != null) {
                                                        id = 2131362658;
                                                        // The Toolbar must be present but is not kept, and
                                                        // it is checked before the final plain View.
                                                        if (((Toolbar) BitmapLoader.findRequiredView(
                                                                view, 2131362658)) != null) {
                                                            id = 2131362724;
                                                            View view2 = BitmapLoader
                                                                    .findRequiredView(view, 2131362724);
                                                            if (view2 != null) {
                                                                // Reached only after all fourteen lookups are
                                                                // non-null; the root cast happens here, so a root of
                                                                // another type fails with ClassCastException at this
                                                                // point.
                                                                return new ActivityRatioToolBinding(
                                                                        (ConstraintLayout) view,
                                                                        constraintLayout,
                                                                        constraintLayout2,
                                                                        frameLayout, photoView,
                                                                        imageView, recyclerView,
                                                                        recyclerView2,
                                                                        recyclerView3,
                                                                        recyclerView4, seekBar,
                                                                        seekBar2, view2);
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
                }
            }
        }
        // `getResourceName` gives the entry name for the message and itself throws
        // Resources.NotFoundException for an id the resources do not hold.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the ratio tool and its helpers use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The area the frame is pinned in and sized within. */
    public ConstraintLayout getTopLayout() {
        return constraintLayout2;
    }

    /** The blur sliders' panel (bottom tool 5). */
    public ConstraintLayout getLayoutColor() {
        return constraintLayout3;
    }

    /** The frame: background (pattern, gradient, colour), blurred copy and picture; Done draws it. */
    public FrameLayout getISave() {
        return frameLayout;
    }

    /**
     * Second name for the same FrameLayout as `getISave`.
     */
    public FrameLayout getFlPreview() {
        return frameLayout;
    }

    /** The picture; its padding and background make the border. */
    public ImageView getIvRatio() {
        return imageView;
    }

    /** Pattern and gradient lists. */
    public RecyclerView getRvDraw() {
        return recyclerView;
    }

    /** The aspect-ratio list. */
    public RecyclerView getSecondRecyclerView() {
        return recyclerView2;
    }

    /**
     * Same RecyclerView as `getSecondRecyclerView`, the ratio list.
     */
    public RecyclerView getLayoutRatio() {
        return recyclerView2;
    }

    /** Background and border colour lists. */
    public RecyclerView getRvOptions() {
        return recyclerView3;
    }

    /** The bottom tool strip. */
    public RecyclerView getFourthRecyclerView() {
        // The bottom strip is `recyclerView4`, the last of the four lists found in `bind`.
        return recyclerView4;
    }

    /** Blur strength. */
    public SeekBar getFirstSeekBar() {
        return seekBar;
    }

    /** Opacity of the blurred copy. */
    public SeekBar getSecondSeekBar() {
        // `seekBar2` is found after `seekBar`, so in a layout lacking both sliders the error names
        // the blur-strength one.
        return seekBar2;
    }

    /** The option lists' title line. */
    public View getLayoutOptionTitle() {
        return view;
    }
}
