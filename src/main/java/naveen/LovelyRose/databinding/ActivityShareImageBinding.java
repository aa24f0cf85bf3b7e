/*
 * Binds the share-image screen's layout. `inflate` builds the activity_share_image view tree with
 * no parent and passes its root to `bind`. `bind` looks up fourteen child views by resource ID in
 * a fixed order and stops at the first one that is absent. Only the root, the five image views and
 * the TemplateView are kept as fields, and the other lookups serve only as presence checks.
 * Removing or renaming any checked ID in the layout makes `bind` throw a NullPointerException that
 * names the resource, so the failure shows up at bind time.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.ads.TemplateView;
import naveen.LovelyRose.views.CornerLayout;

public final class ActivityShareImageBinding {
    /**
     * Typed as ConstraintLayout because `bind` casts the root to it. A layout whose top element is
     * another class throws ClassCastException, and only after every child check has passed.
     */
    public final ConstraintLayout rootView;

    /**
     * The five image fields follow the constructor's argument order. Their resource IDs
     * (2131362241, 2131362225, 2131362242, 2131362232, 2131362243) are not in ascending order, so
     * the field names, not the numbers, give first to fifth.
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    /**
     * Kept as a field, unlike the toolbar and text views that `bind` only checks, so callers can
     * reach it without another lookup.
     */
    public final TemplateView templateView;

    /**
     * Stores the references exactly as given and checks none of them; `bind` passes only views it
     * has already null-checked.
     */
    public ActivityShareImageBinding(ConstraintLayout rootView, ImageView firstImage,
                                     ImageView secondImage, ImageView thirdImage,
                                     ImageView fourthImage, ImageView fifthImage,
                                     TemplateView templateView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.templateView = templateView;
    }

    /**
     * Each step sets `id` to the resource it is about to look up, so when a lookup returns null,
     * `id` holds that view's ID and the throw below reports it. Example: if the first image lookup
     * returns null, `id` is still 2131362241, and the lookups after it never run.
     */
    public static ActivityShareImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362016;
            // Presence-only check: the cast result is compared with null and dropped. A view with
            // this ID but of another class still throws ClassCastException here instead of being
            // treated as missing.
            if (((CornerLayout) BitmapLoader.findChildViewById(rootView, 2131362016)) != null) {
                id = 2131362022;
                if (((ConstraintLayout) BitmapLoader.findChildViewById(rootView, 2131362022)) != null) {
                    id = 2131362063;
                    if (((CornerLayout) BitmapLoader.findChildViewById(rootView, 2131362063)) != null) {
                        id = 2131362241;
                        ImageView firstImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362241);
                        if (firstImage != null) {
                            id = 2131362225;
                            ImageView secondImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362225);
                            if (secondImage != null) {
                                id = 2131362242;
                                ImageView thirdImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362242);
                                if (thirdImage != null) {
                                    id = 2131362232;
                                    ImageView fourthImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362232);
                                    if (fourthImage != null) {
                                        id = 2131362243;
                                        ImageView fifthImage = (ImageView) BitmapLoader.findChildViewById(rootView, 2131362243);
                                        if (fifthImage != null) {
                                            id = 2131362626;
                                            TemplateView templateView = (TemplateView) BitmapLoader.findChildViewById(rootView, 2131362626);
                                            if (templateView != null) {
                                                id = 2131362658;
                                                if (((Toolbar) BitmapLoader.findChildViewById(rootView, 2131362658)) != null) {
                                                    id = 2131362678;
                                                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362678)) != null) {
                                                        id = 2131362679;
                                                        if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362679)) != null) {
                                                            id = 2131362680;
                                                            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362680)) != null) {
                                                                id = 2131362681;
                                                                if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362681)) != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null views. The root cast happens here, so a
                                                                    // wrong root type surfaces last.
                                                                    return new ActivityShareImageBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage, fourthImage, fifthImage, templateView);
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
        // Reached by falling out of the labelled block when any check fails. `getResourceName`
        // turns the stored ID into its package:type/entry name and throws
        // Resources.NotFoundException if the ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityShareImageBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // which `bind` then casts. Layout parameters declared on that root are not applied,
        // because no parent exists to generate them.
        return bind(inflater.inflate(R.layout.activity_share_image, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screens call it binding.root). */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
