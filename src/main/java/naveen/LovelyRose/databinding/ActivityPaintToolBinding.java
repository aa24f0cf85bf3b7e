/*
 * Binds the paint tool's layout. `bind` walks twelve required ids in a fixed order, keeps eight of
 * the found views plus the root, and throws a NullPointerException naming the first id whose
 * lookup comes back null. The root ConstraintLayout lookup, the Toolbar and two TextViews are only
 * checked for presence. The trailing getters are aliases over the same fields: `getIvPaint` and
 * `getSaveFrame` both return the one FrameLayout, so code reaching it under either name works on
 * the same view.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.editor.paint.PaintView;

import naveen.LovelyRose.R;

public final class ActivityPaintToolBinding {

    /**
     * The view passed to `bind`, cast only after every lookup has succeeded.
     */
    public final ConstraintLayout rootView;

    public final ImageView imageView;
    public final PaintView paintView;
    public final RecyclerView recyclerView;
    public final FrameLayout frameLayout;
    public final SeekBar seekBar;
    public final SeekBar seekBar2;
    public final RecyclerView recyclerView2;
    /**
     * Typed as plain View because `bind` casts this lookup to nothing narrower, so any view type
     * under that id is accepted.
     */
    public final View view;

    /**
     * Parameter order follows the order of the lookups in `bind`; the two SeekBars and two
     * RecyclerViews share a type, so swapping them here would still compile but give each getter
     * the wrong view.
     */
    public ActivityPaintToolBinding(ConstraintLayout rootView, ImageView imageView,
                                    PaintView paintView, RecyclerView recyclerView,
                                    FrameLayout frameLayout, SeekBar seekBar,
                                    SeekBar seekBar2, RecyclerView recyclerView2,
                                    View view) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.paintView = paintView;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.recyclerView2 = recyclerView2;
        this.view = view;
    }

    public static ActivityPaintToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached, with no parent and attachToRoot false, so the caller has to attach
        // `getRoot()` itself.
        return bind(layoutInflater.inflate(R.layout.activity_paint_tool, null, false));
    }

    public static ActivityPaintToolBinding bind(View view) {
        // `id` always holds the id about to be looked up, so the final `throw` reports the first
        // failing view; e.g. a null PaintView lookup leaves `id` at 2131362234.
        int id = 2131362151;
        if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151)) != null) {
            id = 2131362175;
            ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                    view, 2131362175);
            if (imageView != null) {
                id = 2131362234;
                PaintView paintView = (PaintView) BitmapLoader.findRequiredView(
                        view, 2131362234);
                if (paintView != null) {
                    id = 2131362478;
                    RecyclerView recyclerView = (RecyclerView) BitmapLoader.findRequiredView(
                            view, 2131362478);
                    if (recyclerView != null) {
                        id = 2131362487;
                        FrameLayout frameLayout = (FrameLayout) BitmapLoader.findRequiredView(
                                view, 2131362487);
                        if (frameLayout != null) {
                            id = 2131362502;
                            SeekBar seekBar = (SeekBar) BitmapLoader.findRequiredView(
                                    view, 2131362502);
                            if (seekBar != null) {
                                id = 2131362508;
                                SeekBar seekBar2 = (SeekBar) BitmapLoader.findRequiredView(
                                        view, 2131362508);
                                if (seekBar2 != null) {
                                    id = 2131362658;
                                    // The Toolbar must exist but is not stored; it is checked
                                    // between the sliders and the second RecyclerView, so a layout
                                    // lacking both the Toolbar and that list reports the Toolbar.
                                    if (((Toolbar) BitmapLoader.findRequiredView(
                                            view, 2131362658)) != null) {
                                        id = 2131362660;
                                        RecyclerView recyclerView2 = (RecyclerView) BitmapLoader
                                                .findRequiredView(view, 2131362660);
                                        if (recyclerView2 != null) {
                                            id = 2131362678;
                                            // Two TextViews are required to exist, but neither is
                                            // kept, so they have no field or getter.
                                            if (((TextView) BitmapLoader.findRequiredView(
                                                    view, 2131362678)) != null) {
                                                id = 2131362679;
                                                if (((TextView) BitmapLoader.findRequiredView(
                                                        view, 2131362679)) != null) {
                                                    id = 2131362724;
                                                    View view2 = BitmapLoader.findRequiredView(
                                                            view, 2131362724);
                                                    if (view2 != null) {
                                                        // The root is cast here, after all twelve lookups; a
                                                        // root that is not a ConstraintLayout passes every
                                                        // check and fails only at this cast with
                                                        // ClassCastException.
                                                        return new ActivityPaintToolBinding(
                                                                (ConstraintLayout) view, imageView,
                                                                paintView, recyclerView,
                                                                frameLayout, seekBar, seekBar2,
                                                                recyclerView2, view2);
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
        // `getResourceName` turns the int id into its readable entry name for the message, and
        // throws Resources.NotFoundException itself if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the paint tool and its helpers use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The frame sized to the picture: measured for the fit, and drawn by Done. */
    public FrameLayout getIvPaint() {
        return frameLayout;
    }

    /**
     * Same object as `getIvPaint` and the `frameLayout` field, so anything set through one name is
     * seen through the other.
     */
    public FrameLayout getSaveFrame() {
        return frameLayout;
    }

    /** By id order 0x7f0a02c6 is the opacity slider, 0x7f0a02cc the size slider. */
    public SeekBar getSbOpacity() {
        return seekBar;
    }

    /**
     * Returns `seekBar2`, the slider found right after `seekBar` in `bind`.
     */
    public SeekBar getSbSize() {
        return seekBar2;
    }
}
