/*
 * Binds the motion tool layout. bind requires a container, a RelativeLayout, the MotionView, three
 * images, a ProgressBar, three SeekBars, the toolbar and a text view, and keeps the ten the
 * constructor takes. The getters hand these out under the tool's names, with several objects under
 * two names each. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the first absent view in lookup order.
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

import naveen.LovelyRose.R;
import naveen.LovelyRose.editor.motion.MotionView;

/**
 * These getter pairs return one object each: getImageViewTouch and getMotionView,
 * getImageContainer and getISave, getThirdToolImage and getIvForeground. A change made through
 * either name affects the same view.
 */
public final class ActivityMotionToolBinding {
    public final ConstraintLayout rootView;

    public final ImageView back;

    public final MotionView imageframe;

    public final SeekBar motionSeekbar1;

    public final SeekBar motionSeekbar2;

    public final SeekBar motionSeekbar3;

    public final ImageView next;

    public final ImageView preview;

    public final RelativeLayout relativeLayout;

    public final ProgressBar progressBar;

    /**
     * Arguments follow lookup order, not field order. The three images become preview, back and
     * next, and the three seek bars become motionSeekbar1 to motionSeekbar3. Swapped arguments of
     * the same type compile without error.
     */
    public ActivityMotionToolBinding(ConstraintLayout rootView2, RelativeLayout relativeLayout3, MotionView motionView, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar2, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3) {
        this.rootView = rootView2;
        this.relativeLayout = relativeLayout3;
        this.imageframe = motionView;
        this.preview = imageView;
        this.back = imageView2;
        this.next = imageView3;
        this.progressBar = progressBar2;
        this.motionSeekbar1 = seekBar;
        this.motionSeekbar2 = seekBar2;
        this.motionSeekbar3 = seekBar3;
    }

    /**
     * id holds the resource id of the view being sought, so the exception after the checks names
     * the view whose lookup returned null. A view of the wrong class fails at its cast instead.
     */
    public static ActivityMotionToolBinding bind(View rootView2) {
        int id = 2131362151;
        if ((ConstraintLayout) BitmapLoader.findView(rootView2, 2131362151) != null) {
            id = 2131362166;
            RelativeLayout relativeLayout = (RelativeLayout) BitmapLoader.findView(rootView2, 2131362166);
            if (relativeLayout != null) {
                id = 2131362190;
                MotionView motionView = (MotionView) BitmapLoader.findView(rootView2, 2131362190);
                if (motionView != null) {
                    id = 2131362215;
                    ImageView imageView = (ImageView) BitmapLoader.findView(rootView2, 2131362215);
                    if (imageView != null) {
                        id = 2131362221;
                        ImageView imageView2 = (ImageView) BitmapLoader.findView(rootView2, 2131362221);
                        if (imageView2 != null) {
                            id = 2131362235;
                            ImageView imageView3 = (ImageView) BitmapLoader.findView(rootView2, 2131362235);
                            if (imageView3 != null) {
                                id = 2131362441;
                                ProgressBar progressBar = (ProgressBar) BitmapLoader.findView(rootView2, 2131362441);
                                if (progressBar != null) {
                                    id = 2131362494;
                                    SeekBar seekBar = (SeekBar) BitmapLoader.findView(rootView2, 2131362494);
                                    if (seekBar != null) {
                                        id = 2131362502;
                                        SeekBar seekBar2 = (SeekBar) BitmapLoader.findView(rootView2, 2131362502);
                                        if (seekBar2 != null) {
                                            id = 2131362506;
                                            SeekBar seekBar3 = (SeekBar) BitmapLoader.findView(rootView2, 2131362506);
                                            if (seekBar3 != null) {
                                                id = 2131362658;
                                                if ((Toolbar) BitmapLoader.findView(rootView2, 2131362658) != null) {
                                                    id = 2131362703;
                                                    // The text view is required for the layout to bind
                                                    // but is not kept.
                                                    if ((TextView) BitmapLoader.findView(rootView2, 2131362703) != null) {
                                                        return new ActivityMotionToolBinding((ConstraintLayout) rootView2, relativeLayout, motionView, imageView, imageView2, imageView3, progressBar, seekBar, seekBar2, seekBar3);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityMotionToolBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root.
        return bind(inflater.inflate(R.layout.activity_motion_tool, null, false));
    }

    // The names the motion tool and its callbacks use for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The picture area the tool fits its picture to. */
    public MotionView getImageViewTouch() {
        return imageframe;
    }

    public MotionView getMotionView() {
        return imageframe;
    }

    /** The container sized to the picture; Done draws it. */
    public RelativeLayout getImageContainer() {
        return relativeLayout;
    }

    public RelativeLayout getISave() {
        return relativeLayout;
    }

    /** The picture. */
    public ImageView getFirstToolImage() {
        return preview;
    }

    /** The eraser button. */
    public ImageView getSecondToolImage() {
        // Returns the back field, which holds the second image found in bind.
        return back;
    }

    /** The cut-out with its motion trail, over the picture. */
    public ImageView getThirdToolImage() {
        return next;
    }

    public ImageView getIvForeground() {
        return next;
    }

    public ProgressBar getLoadingView() {
        return progressBar;
    }

    // By id order: 0x7f0a02be count, 0x7f0a02c6 opacity, 0x7f0a02ca rotation.

    public SeekBar getSbCount() {
        // Returns motionSeekbar1, the first SeekBar found in bind; getSbOpacity and getSbRotate
        // return the second and third.
        return motionSeekbar1;
    }

    public SeekBar getSbOpacity() {
        return motionSeekbar2;
    }

    public SeekBar getSbRotate() {
        return motionSeekbar3;
    }
}
