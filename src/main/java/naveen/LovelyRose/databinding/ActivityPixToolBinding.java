/*
 * Binds the pix tool's layout. `bind` checks eight ids in order and stores six of the found views
 * plus the root; the inner ConstraintLayout and the Toolbar are only checked. If any lookup
 * returns null, it throws a NullPointerException naming the first id that failed. The trailing
 * `getISave` and `getFirstRecyclerView` both return the same SquareLayout, so the area Done draws
 * and the bounds the picture is fitted into are a single view.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import naveen.LovelyRose.views.SquareLayout;

import naveen.LovelyRose.R;

public final class ActivityPixToolBinding {

    public final ConstraintLayout rootView;

    public final LinearLayout linearLayout;
    public final SquareLayout squareLayout;
    /**
     * PhotoView comes from the PhotoView library and is an ImageView that handles pinch-zoom and
     * pan itself.
     */
    public final PhotoView photoView;
    public final ImageView imageView;
    /**
     * `recyclerView` and `recyclerView2` are found under two ids in ascending order,
     * `recyclerView` first.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;

    public ActivityPixToolBinding(ConstraintLayout rootView, LinearLayout linearLayout,
                                  SquareLayout squareLayout, PhotoView photoView,
                                  ImageView imageView, RecyclerView recyclerView,
                                  RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.squareLayout = squareLayout;
        this.photoView = photoView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    public static ActivityPixToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent and not attached, so the caller attaches `getRoot()`.
        return bind(layoutInflater.inflate(R.layout.activity_pix_tool, null, false));
    }

    public static ActivityPixToolBinding bind(View view) {
        // `id` is updated before each lookup so the `throw` names the first failure; e.g. a null
        // PhotoView lookup leaves `id` at 2131362215.
        int id = 2131362151;
        if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151)) != null) {
            id = 2131362155;
            LinearLayout linearLayout = (LinearLayout) BitmapLoader.findRequiredView(
                    view, 2131362155);
            if (linearLayout != null) {
                id = 2131362166;
                SquareLayout squareLayout = (SquareLayout) BitmapLoader.findRequiredView(
                        view, 2131362166);
                if (squareLayout != null) {
                    id = 2131362215;
                    PhotoView photoView = (PhotoView) BitmapLoader.findRequiredView(
                            view, 2131362215);
                    if (photoView != null) {
                        id = 2131362225;
                        ImageView imageView = (ImageView) BitmapLoader.findRequiredView(
                                view, 2131362225);
                        if (imageView != null) {
                            id = 2131362478;
                            RecyclerView recyclerView = (RecyclerView) BitmapLoader.findRequiredView(
                                    view, 2131362478);
                            if (recyclerView != null) {
                                id = 2131362485;
                                RecyclerView recyclerView2 = (RecyclerView) BitmapLoader
                                        .findRequiredView(view, 2131362485);
                                if (recyclerView2 != null) {
                                    id = 2131362658;
                                    // The Toolbar only has to be present and is not kept.
                                    if (((Toolbar) BitmapLoader.findRequiredView(
                                            view, 2131362658)) != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // every lookup has passed.
                                        return new ActivityPixToolBinding((ConstraintLayout) view,
                                                linearLayout, squareLayout, photoView, imageView,
                                                recyclerView, recyclerView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` turns the int id into its resource entry name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    // The names the pix tool and its helpers use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The square picture area; Done draws it. */
    public SquareLayout getISave() {
        return squareLayout;
    }

    /** The bounds the picture is fitted into (the square picture area). */
    public SquareLayout getFirstRecyclerView() {
        // Returns the SquareLayout, the same view as `getISave`, even though the method's name
        // mentions a RecyclerView.
        return squareLayout;
    }
}
