/*
 * Binds the saved-files screen's layout. `bind` checks four ids in order: an ImageView, a
 * RelativeLayout, a RecyclerView and a Toolbar. It keeps only the RelativeLayout and the
 * RecyclerView along with the root. If any lookup returns null, it throws a NullPointerException
 * naming the first id that failed.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class ActivitySaveFilesBinding {

    public final ConstraintLayout rootView;

    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;

    /**
     * The two views must be passed in the order `bind` finds them; their types differ, so a swap
     * would not compile.
     */
    public ActivitySaveFilesBinding(ConstraintLayout rootView,
                                    RelativeLayout relativeLayout,
                                    RecyclerView recyclerView) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    public static ActivitySaveFilesBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach
        // `getRoot()` itself.
        return bind(layoutInflater.inflate(R.layout.activity_save_files, null, false));
    }

    public static ActivitySaveFilesBinding bind(View view) {
        // `i` starts at the first id so a failure on the very first check still names it; each
        // later step overwrites it before its own lookup.
        int i = 2131362186;
        // The ImageView only has to exist; it gets no field.
        if (((ImageView) BitmapLoader.findRequiredView(view, 2131362186)) != null) {
            i = 2131362366;
            RelativeLayout relativeLayout = (RelativeLayout) BitmapLoader.findRequiredView(
                    view, 2131362366);
            if (relativeLayout != null) {
                i = 2131362482;
                RecyclerView recyclerView = (RecyclerView) BitmapLoader.findRequiredView(
                        view, 2131362482);
                if (recyclerView != null) {
                    i = 2131362658;
                    // The Toolbar is the last presence check and is not kept.
                    if (((Toolbar) BitmapLoader.findRequiredView(view, 2131362658)) != null) {
                        // Reached only when all four lookups are non-null; the root is cast here
                        // and fails with ClassCastException if it is not a ConstraintLayout.
                        return new ActivitySaveFilesBinding((ConstraintLayout) view, relativeLayout,
                                recyclerView);
                    }
                }
            }
        }
        // `getResourceName` gives the resource entry name for the message and throws
        // Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }

    /** The root view, as ViewBinding's getRoot() (the screens call it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
