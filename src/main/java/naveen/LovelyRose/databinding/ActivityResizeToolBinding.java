/*
 * Binds the resize tool's layout. `bind` checks seven ids in a fixed order, keeps four views plus
 * the root, and throws a NullPointerException naming the first id whose lookup returns null. The
 * LinearLayout, the inner ConstraintLayout and the Toolbar are only checked. Width and height each
 * have three getter names, all returning the same EditText, so input read or set through any of
 * them affects one field.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class ActivityResizeToolBinding {

    public final ConstraintLayout rootView;

    public final ProgressBar progressBar;
    public final ImageView imageView;
    /**
     * Width field, the first EditText found; `editText2` holds the height.
     */
    public final EditText editText;
    public final EditText editText2;

    public ActivityResizeToolBinding(ConstraintLayout rootView,
                                     ProgressBar progressBar,
                                     ImageView imageView, EditText editText,
                                     EditText editText2) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.editText = editText;
        this.editText2 = editText2;
    }

    public static ActivityResizeToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached; the caller attaches `getRoot()`.
        return bind(layoutInflater.inflate(R.layout.activity_resize_tool, null, false));
    }

    public static ActivityResizeToolBinding bind(View view) {
        // `id` is set before each lookup so the `throw` reports the first failure; e.g. a null
        // ProgressBar lookup leaves `id` at 2131362066.
        int id = 2131362062;
        // The LinearLayout only has to exist and is not stored.
        if (((LinearLayout) BitmapLoader.findRequiredView(view, 2131362062)) != null) {
            id = 2131362066;
            ProgressBar progressBar = (ProgressBar) BitmapLoader.findRequiredView(
                    view, 2131362066);
            if (progressBar != null) {
                id = 2131362151;
                if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151))
                        != null) {
                    id = 2131362225;
                    ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                            view, 2131362225);
                    if (imageView != null) {
                        id = 2131362658;
                        // The Toolbar is checked before the two EditTexts, so a layout lacking all
                        // three reports the Toolbar.
                        if (((Toolbar) BitmapLoader.findRequiredView(view, 2131362658)) != null) {
                            id = 2131362693;
                            EditText editText = (EditText) BitmapLoader.findRequiredView(view, 2131362693);
                            if (editText != null) {
                                id = 2131362715;
                                EditText editText2 = (EditText) BitmapLoader.findRequiredView(view, 2131362715);
                                if (editText2 != null) {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven checks.
                                    return new ActivityResizeToolBinding((ConstraintLayout) view,
                                            progressBar, imageView, editText, editText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The int id is turned into its resource entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the resize tool and its helpers use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The width field. */
    public EditText getFirstEditText() {
        return editText;
    }

    /**
     * Alias of `getFirstEditText`: the same width EditText.
     */
    public EditText getEtWidth() {
        return editText;
    }

    /**
     * Also the width EditText, typed as EditText despite the name.
     */
    public EditText getTvWidth() {
        return editText;
    }

    /** The height field. */
    public EditText getSecondEditText() {
        return editText2;
    }

    /**
     * Alias of `getSecondEditText`: the same height EditText.
     */
    public EditText getEtHeight() {
        return editText2;
    }

    /**
     * Also the height EditText, the same object as `editText2`.
     */
    public EditText getTvHeight() {
        return editText2;
    }
}
