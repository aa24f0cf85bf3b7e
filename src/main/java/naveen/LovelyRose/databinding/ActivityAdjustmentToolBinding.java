/*
 * Holds typed references to the adjustment tool layout's views and is created through inflate or
 * bind. bind looks up seven children in a fixed order, keeps four of them plus the root, and only
 * checks that the other three exist. The first lookup that returns null ends the chain, and that
 * view's resource name goes into a NullPointerException. getRoot and getPhotoView expose the root
 * and the GPU preview under the names the screen uses.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import naveen.LovelyRose.R;

public final class ActivityAdjustmentToolBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final GPUImageView gpuImageView;
    public final RecyclerView recyclerView;

    public ActivityAdjustmentToolBinding(ConstraintLayout rootView, FrameLayout frameLayout, ImageView imageView, GPUImageView gpuImageView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.gpuImageView = gpuImageView;
        this.recyclerView = recyclerView;
    }

    public static ActivityAdjustmentToolBinding bind(View view) {
        // i is set to each id just before it is looked up, so the exception names exactly the view
        // that was absent. For example, if the ImageView lookup fails, i already holds the
        // ImageView's id and not the FragmentContainerView's.
        int i = 2131362121;
        FrameLayout frameLayout = (FrameLayout) BitmapLoader.findChildViewById(view, 2131362121);
        if (frameLayout != null) {
            i = 2131362151;
            // The inner ConstraintLayout, the FragmentContainerView and the Toolbar are checked
            // only for presence and are never stored.
            if (((ConstraintLayout) BitmapLoader.findChildViewById(view, 2131362151)) != null) {
                i = 2131362168;
                if (((FragmentContainerView) BitmapLoader.findChildViewById(view, 2131362168)) != null) {
                    i = 2131362213;
                    ImageView imageView = (ImageView) BitmapLoader.findChildViewById(view, 2131362213);
                    if (imageView != null) {
                        i = 2131362229;
                        GPUImageView gpuImageView = (GPUImageView) BitmapLoader.findChildViewById(view, 2131362229);
                        if (gpuImageView != null) {
                            i = 2131362486;
                            RecyclerView recyclerView = (RecyclerView) BitmapLoader.findChildViewById(view, 2131362486);
                            if (recyclerView != null) {
                                i = 2131362658;
                                if (((Toolbar) BitmapLoader.findChildViewById(view, 2131362658)) != null) {
                                    // The root is cast to ConstraintLayout, so a root of another
                                    // class throws ClassCastException instead of the
                                    // NullPointerException below.
                                    return new ActivityAdjustmentToolBinding((ConstraintLayout) view, frameLayout, imageView, gpuImageView, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityAdjustmentToolBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach getRoot
        // itself, for example through setContentView.
        return bind(layoutInflater.inflate(R.layout.activity_adjustment_tool, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screen calls it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The GPU preview under the name the adjustment screen uses. */
    public GPUImageView getPhotoView() {
        // imageView is a separate field; this getter returns only the GPUImageView.
        return gpuImageView;
    }
}
