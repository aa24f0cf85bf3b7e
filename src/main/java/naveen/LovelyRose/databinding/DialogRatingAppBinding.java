/*
 * Binds the rating dialog: bind looks up the star row, five star images, an icon and three text
 * views, and the constructor stores them along with the root. Each field is also exposed under a
 * second name, so code using either naming reads the same view objects. Two of those extra names,
 * closeButton and submitButton, are found by id inside the root rather than checked in bind.
 * inflate inflates the layout without a parent and delegates to bind, and getRoot returns the view
 * to place in a dialog.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class DialogRatingAppBinding {
    public final RelativeLayout rootView;
    public final LinearLayout layoutStar;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final ImageView imgView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /** The same view under the name the adapters use. */
    public final ImageView iconView;
    /** The same view under the name the adapters use. */
    public final TextView titleView;
    /** The same view under the name the adapters use. */
    public final TextView messageView;
    /** The same view under the name the adapters use. */
    public final View closeButton;
    /** The same view under the name the adapters use. */
    public final TextView submitButton;

    /**
     * Takes views that bind has already checked. The alias fields only copy these references, so
     * iconView is the same object as imgView, and changing one changes what the other shows.
     */
    public DialogRatingAppBinding(RelativeLayout rootView, LinearLayout layoutStar, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, ImageView imgView, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.layoutStar = layoutStar;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.imgView = imgView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.iconView = imgView;
        this.titleView = firstText;
        this.messageView = secondText;
        // closeButton and submitButton skip the missing-view check, so each is null when the
        // layout has no view with that id, and callers must test them before use.
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.submitButton = rootView.findViewById(R.id.submitButton);
    }

    public static DialogRatingAppBinding bind(View view) {
        // The order of checks decides which id a failure reports: if both star2 and star5 are
        // absent, the message names star2, because the nesting stops there.
        int i = R.id.layoutStar;
        LinearLayout layoutStar = (LinearLayout) BitmapLoader.findViewById(view, R.id.layoutStar);
        if (layoutStar != null) {
            i = R.id.star1;
            ImageView star1 = (ImageView) BitmapLoader.findViewById(view, R.id.star1);
            if (star1 != null) {
                i = R.id.star2;
                ImageView star2 = (ImageView) BitmapLoader.findViewById(view, R.id.star2);
                if (star2 != null) {
                    i = R.id.star3;
                    ImageView star3 = (ImageView) BitmapLoader.findViewById(view, R.id.star3);
                    if (star3 != null) {
                        i = R.id.star4;
                        ImageView star4 = (ImageView) BitmapLoader.findViewById(view, R.id.star4);
                        if (star4 != null) {
                            i = R.id.star5;
                            ImageView star5 = (ImageView) BitmapLoader.findViewById(view, R.id.star5);
                            if (star5 != null) {
                                i = R.id.imgView;
                                ImageView imgView = (ImageView) BitmapLoader.findViewById(view, R.id.imgView);
                                if (imgView != null) {
                                    // The two text lookups use numeric ids. Each is still stored
                                    // in i first, so an absent view is reported by its resource
                                    // name.
                                    i = 2131362702;
                                    TextView firstText = (TextView) BitmapLoader.findViewById(view, 2131362702);
                                    if (firstText != null) {
                                        i = 2131362706;
                                        TextView secondText = (TextView) BitmapLoader.findViewById(view, 2131362706);
                                        if (secondText != null) {
                                            i = R.id.title4;
                                            TextView thirdText = (TextView) BitmapLoader.findViewById(view, R.id.title4);
                                            if (thirdText != null) {
                                                // The root is cast to RelativeLayout only after
                                                // every child is found, so a root of another type
                                                // surfaces as a ClassCastException instead of the
                                                // missing-view message.
                                                return new DialogRatingAppBinding((RelativeLayout) view, layoutStar, star1, star2, star3, star4, star5, imgView, firstText, secondText, thirdText);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogRatingAppBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_rating_app, null, false));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
