/*
 * Binds the mosaic tool layout. bind requires an inner container, three image buttons, the
 * MosaicView, a RecyclerView, a SeekBar and the toolbar; it keeps all of them except the container
 * and toolbar, and the getters give them the tool's names. inflate builds the tree and passes it
 * to bind, and a missing view makes bind throw a NullPointerException that names it.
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

import naveen.LovelyRose.R;
import naveen.LovelyRose.editor.MosaicView;

public final class ActivityMosaicToolBinding {
    public final ConstraintLayout rootView;

    public final ImageView mosaicDone;

    public final MosaicView mosaicView;

    public final SeekBar mosaicseek;

    public final RecyclerView recyclerView;

    public final ImageView redo;

    public final ImageView undo;

    /**
     * The three images arrive in lookup order and are stored as undo, redo and mosaicDone in that
     * order. All three are ImageView, so a reordered call still compiles.
     */
    public ActivityMosaicToolBinding(ConstraintLayout rootView2, ImageView imageView, ImageView imageView2, ImageView imageView3, MosaicView mosaicView2, RecyclerView recyclerView2, SeekBar seekBar) {
        this.rootView = rootView2;
        this.undo = imageView;
        this.redo = imageView2;
        this.mosaicDone = imageView3;
        this.mosaicView = mosaicView2;
        this.recyclerView = recyclerView2;
        this.mosaicseek = seekBar;
    }

    /**
     * Each lookup is preceded by setting id to its resource id, so the final exception names
     * whichever view was first found missing. A view of the wrong class fails at its cast instead.
     */
    public static ActivityMosaicToolBinding bind(View rootView2) {
        int id = 2131362151;
        if ((ConstraintLayout) BitmapLoader.findView(rootView2, 2131362151) != null) {
            id = 2131362164;
            ImageView imageView = (ImageView) BitmapLoader.findView(rootView2, 2131362164);
            if (imageView != null) {
                id = 2131362175;
                ImageView imageView2 = (ImageView) BitmapLoader.findView(rootView2, 2131362175);
                if (imageView2 != null) {
                    id = 2131362209;
                    ImageView imageView3 = (ImageView) BitmapLoader.findView(rootView2, 2131362209);
                    if (imageView3 != null) {
                        id = 2131362304;
                        MosaicView mosaicView = (MosaicView) BitmapLoader.findView(rootView2, 2131362304);
                        if (mosaicView != null) {
                            id = 2131362485;
                            RecyclerView recyclerView = (RecyclerView) BitmapLoader.findView(rootView2, 2131362485);
                            if (recyclerView != null) {
                                id = 2131362508;
                                SeekBar seekBar = (SeekBar) BitmapLoader.findView(rootView2, 2131362508);
                                if (seekBar != null) {
                                    id = 2131362658;
                                    if ((Toolbar) BitmapLoader.findView(rootView2, 2131362658) != null) {
                                        return new ActivityMosaicToolBinding((ConstraintLayout) rootView2, imageView, imageView2, imageView3, mosaicView, recyclerView, seekBar);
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

    public static ActivityMosaicToolBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the caller attaches getRoot's view.
        return bind(inflater.inflate(R.layout.activity_mosaic_tool, null, false));
    }

    // The names the mosaic tool uses for these views. By id order 0x7f0a0174 is the redo button and
    // 0x7f0a017f the undo button (the paint tool's only button, undo, is 0x7f0a017f too).

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the field named undo, which holds the first image looked up in bind.
     */
    public ImageView getRedoImage() {
        return undo;
    }

    /**
     * Returns the field named redo, which holds the second image looked up in bind.
     */
    public ImageView getUndoImage() {
        return redo;
    }

    /** Shows the untouched picture under the mosaic view. */
    public ImageView getApplyImage() {
        return mosaicDone;
    }

    public SeekBar getMosaicSizeSeekBar() {
        return mosaicseek;
    }

    /**
     * The RecyclerView found in bind; the same object as the public recyclerView field.
     */
    public RecyclerView getToolRecycler() {
        return recyclerView;
    }
}
