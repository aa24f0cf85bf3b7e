/*
 * Binds the HSL colour tool layout. bind verifies the required views and keeps the colour radio
 * group, the preview image and three SeekbarView sliders, and the getters hand the same objects
 * out under several names. Radio buttons, an inner container, the toolbar and three text views are
 * required but not kept, so the screen reaches the buttons only through their group. A missing
 * view makes bind throw a NullPointerException naming it.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.SeekbarView;

/**
 * Immutable holder. getModeGroup and getRgColors return one object, as do getIvImage and
 * getImageView, so state set through one name shows through the other.
 */
public final class ActivityHslToolBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts the passed view to that type when
     * constructing the binding.
     */
    public final ConstraintLayout rootView;

    public final SeekbarView hueSeekbar;

    public final ImageView imagePreview;

    public final SeekbarView lightnessSeekbar;

    /**
     * The RadioGroup holding the colour choices. It is exposed directly and through both group
     * getters.
     */
    public final RadioGroup mudeGroup;

    public final SeekbarView saturationSeekbar;

    /**
     * Arguments come in the order root, group, preview, then the hue, saturation and lightness
     * sliders. The three sliders share a type, so swapping them compiles but crosses the controls.
     */
    public ActivityHslToolBinding(ConstraintLayout rootView2, RadioGroup radioGroup,
            ImageView imageView, SeekbarView seekbarView, SeekbarView seekbarView2, SeekbarView seekbarView3) {
        this.rootView = rootView2;
        this.mudeGroup = radioGroup;
        this.imagePreview = imageView;
        this.hueSeekbar = seekbarView;
        this.saturationSeekbar = seekbarView2;
        this.lightnessSeekbar = seekbarView3;
    }

    /**
     * Sets id before each lookup, so the first null result leaves id naming the missing view for
     * the exception at the end. When several views are absent, the order of lookups decides which
     * one is reported.
     */
    public static ActivityHslToolBinding bind(View rootView2) {
        int id = 2131361937;
        if ((RadioButton) BitmapLoader.findView(rootView2, 2131361937) != null) {
            id = 2131361994;
            // The group is checked after its first radio button, so a layout lacking both reports
            // the button.
            RadioGroup radioGroup = (RadioGroup) BitmapLoader.findView(rootView2, 2131361994);
            if (radioGroup != null) {
                id = 2131362029;
                if ((RadioButton) BitmapLoader.findView(rootView2, 2131362029) != null) {
                    id = 2131362124;
                    if ((RadioButton) BitmapLoader.findView(rootView2, 2131362124) != null) {
                        id = 2131362151;
                        if ((ConstraintLayout) BitmapLoader.findView(rootView2, 2131362151) != null) {
                            id = 2131362225;
                            ImageView imageView2 = (ImageView) BitmapLoader.findView(rootView2, 2131362225);
                            if (imageView2 != null) {
                                id = 2131362309;
                                if ((RadioButton) BitmapLoader.findView(rootView2, 2131362309) != null) {
                                    id = 2131362460;
                                    if ((RadioButton) BitmapLoader.findView(rootView2, 2131362460) != null) {
                                        id = 2131362498;
                                        // The sliders are taken in lookup order: the first becomes
                                        // hue, the second saturation and the third lightness.
                                        SeekbarView seekbarView = (SeekbarView) BitmapLoader.findView(rootView2, 2131362498);
                                        if (seekbarView != null) {
                                            id = 2131362499;
                                            SeekbarView seekbarView2 = (SeekbarView) BitmapLoader.findView(rootView2, 2131362499);
                                            if (seekbarView2 != null) {
                                                id = 2131362507;
                                                SeekbarView seekbarView3 = (SeekbarView) BitmapLoader.findView(rootView2, 2131362507);
                                                if (seekbarView3 != null) {
                                                    id = 2131362658;
                                                    if ((Toolbar) BitmapLoader.findView(rootView2, 2131362658) != null) {
                                                        id = 2131362694;
                                                        if ((TextView) BitmapLoader.findView(rootView2, 2131362694) != null) {
                                                            id = 2131362695;
                                                            if ((TextView) BitmapLoader.findView(rootView2, 2131362695) != null) {
                                                                id = 2131362704;
                                                                if ((TextView) BitmapLoader.findView(rootView2, 2131362704) != null) {
                                                                    id = 2131362759;
                                                                    if ((RadioButton) BitmapLoader.findView(rootView2, 2131362759) != null) {
                                                                        return new ActivityHslToolBinding((ConstraintLayout) rootView2, radioGroup, imageView2, seekbarView, seekbarView2, seekbarView3);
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
            }
        }
        // Any null lookup lands here, and the message carries the resource name of the id set
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityHslToolBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller attaches the root returned
        // by getRoot.
        return bind(inflater.inflate(R.layout.activity_hsl_tool, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screen calls it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The colour choice and the preview under the names the screen and its callbacks use. */
    public RadioGroup getModeGroup() {
        return mudeGroup;
    }
    public RadioGroup getRgColors() {
        return mudeGroup;
    }
    public ImageView getIvImage() {
        return imagePreview;
    }
    public ImageView getImageView() {
        return imagePreview;
    }
}
