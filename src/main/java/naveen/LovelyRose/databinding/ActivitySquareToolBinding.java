/*
 * Binds the square tool's layout. `inflate` builds activity_square_tool with no parent, and `bind`
 * looks up nine child views in order, keeping seven of them plus the ConstraintLayout root in
 * fields. A ConstraintLayout and a Toolbar are only checked for presence. After the standard
 * binding code, accessors expose some of those fields under the names the square tools use.
 * `getProgressBar` performs a fresh lookup by a separate ID on each call instead of reading a
 * field.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.SquareView;

public final class ActivitySquareToolBinding {
    public final ConstraintLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final RelativeLayout relativeLayout;

    public final RecyclerView recyclerView;

    public final SeekBar seekBar;

    public final SquareView squareView;

    public final TextView textView;

    /**
     * Stores the views as given without checks; `bind` passes only views it has null-checked.
     */
    public ActivitySquareToolBinding(ConstraintLayout rootView, ImageView firstImage,
                                     ImageView secondImage, RelativeLayout relativeLayout,
                                     RecyclerView recyclerView, SeekBar seekBar,
                                     SquareView squareView, TextView textView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.squareView = squareView;
        this.textView = textView;
    }

    /**
     * `id` always holds the ID being looked up, so the throw below names the first view that came
     * back null. Example: if the SeekBar is absent, `id` is 2131362492 at the throw, and the
     * SquareView, Toolbar and TextView lookups never run.
     */
    public static ActivitySquareToolBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362151;
            if (((ConstraintLayout) BitmapLoader.findChildViewById(rootView, 2131362151)) != null) {
                id = 2131362207;
                ImageView firstImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362207);
                if (firstImage != null) {
                    id = 2131362209;
                    ImageView secondImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362209);
                    if (secondImage != null) {
                        id = 2131362469;
                        RelativeLayout relativeLayout = (RelativeLayout) BitmapLoader.findChildViewById(rootView, 2131362469);
                        if (relativeLayout != null) {
                            id = 2131362485;
                            RecyclerView recyclerView = (RecyclerView) BitmapLoader.findChildViewById(rootView, 2131362485);
                            if (recyclerView != null) {
                                id = 2131362492;
                                SeekBar seekBar = (SeekBar) BitmapLoader.findChildViewById(rootView, 2131362492);
                                if (seekBar != null) {
                                    id = 2131362558;
                                    SquareView squareView = (SquareView) BitmapLoader.findChildViewById(rootView, 2131362558);
                                    if (squareView != null) {
                                        id = 2131362658;
                                        // The Toolbar must exist, but it is not stored. Callers
                                        // needing it have to find it again from the root.
                                        if (((Toolbar) BitmapLoader.findChildViewById(rootView, 2131362658)) != null) {
                                            id = 2131362709;
                                            TextView textView = (TextView) BitmapLoader.findChildViewById(rootView, 2131362709);
                                            if (textView != null) {
                                                // The root is cast last, only after all nine child
                                                // checks have passed.
                                                return new ActivitySquareToolBinding((ConstraintLayout) rootView, firstImage, secondImage, relativeLayout, recyclerView, seekBar, squareView, textView);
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
        // If `id` were not a valid resource, `getResourceName` would throw
        // Resources.NotFoundException, which would replace this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySquareToolBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_square_tool, null, false));
    }

    // The names the square tools use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The background picture (grey or blurred) behind the square. */
    public ImageView getImageView() {
        // Returns `secondImage`, the view found under 2131362209, not `firstImage`. Code that
        // moves the background to another ImageView must keep this mapping in step.
        return secondImage;
    }

    /** Background and square; Done draws it. */
    public RelativeLayout getRlSave() {
        // Returns the same `relativeLayout` field that `bind` filled; no new lookup is done.
        return relativeLayout;
    }

    /** The splash tool's loading spinner (not kept by bind). */
    public ProgressBar getProgressBar() {
        // Unlike the other accessors, this calls `findViewById` on every call. It returns null
        // when the inflated tree has no view with `square_tool_progress`, and the generic result
        // is cast to ProgressBar at the return.
        return rootView.findViewById(R.id.square_tool_progress);
    }
}
