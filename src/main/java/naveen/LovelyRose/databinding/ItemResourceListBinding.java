/*
 * Binds a resource list item: bind finds three image views, a background view and two
 * CornerLayouts, throwing on the first one missing. The constructor stores them with the
 * ConstraintLayout root. Three extra fields give other names to some of them: cornerLayout is the
 * coloured-text frame, ivItem its image, and ivItem2 the letter-text image. textImageView, viewBg
 * and viewLetterText have no second name.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.CornerLayout;

public final class ItemResourceListBinding {
    public final ConstraintLayout rootView;
    public final ImageView coloredTextImageView;
    public final ImageView letterTextImageView;
    public final ImageView textImageView;
    public final View viewBg;
    public final CornerLayout viewColoredText;
    public final CornerLayout viewLetterText;

    /** The same view under the name the adapters use. */
    public final CornerLayout cornerLayout;
    /** The same view under the name the adapters use. */
    public final ImageView ivItem;
    /** The same view under the name the adapters use. */
    public final ImageView ivItem2;

    /**
     * Every argument passed by bind has already been checked for null. The alias assignments at
     * the end copy references, so cornerLayout and viewColoredText are one object.
     */
    public ItemResourceListBinding(ConstraintLayout rootView, ImageView coloredTextImageView, ImageView letterTextImageView, ImageView textImageView, View viewBg, CornerLayout viewColoredText, CornerLayout viewLetterText) {
        this.rootView = rootView;
        this.coloredTextImageView = coloredTextImageView;
        this.letterTextImageView = letterTextImageView;
        this.textImageView = textImageView;
        this.viewBg = viewBg;
        this.viewColoredText = viewColoredText;
        this.viewLetterText = viewLetterText;
        this.cornerLayout = viewColoredText;
        this.ivItem = coloredTextImageView;
        this.ivItem2 = letterTextImageView;
    }

    public static ItemResourceListBinding bind(View view) {
        // The lookup order is the coloured, letter and plain images, then the background, then the
        // two frames. i follows it, so the message names the first absent view; for example,
        // view_bg if all three images exist but the background does not.
        int i = R.id.colored_text_image_view;
        ImageView coloredTextImageView = (ImageView) BitmapLoader.findViewById(view, R.id.colored_text_image_view);
        if (coloredTextImageView != null) {
            i = R.id.letter_text_image_view;
            ImageView letterTextImageView = (ImageView) BitmapLoader.findViewById(view, R.id.letter_text_image_view);
            if (letterTextImageView != null) {
                i = R.id.text_image_view;
                ImageView textImageView = (ImageView) BitmapLoader.findViewById(view, R.id.text_image_view);
                if (textImageView != null) {
                    i = R.id.view_bg;
                    // The background is kept as a plain View with no cast, so any view type under
                    // view_bg is accepted.
                    View viewBg = BitmapLoader.findViewById(view, R.id.view_bg);
                    if (viewBg != null) {
                        i = R.id.view_colored_text;
                        CornerLayout viewColoredText = (CornerLayout) BitmapLoader.findViewById(view, R.id.view_colored_text);
                        if (viewColoredText != null) {
                            i = R.id.view_letter_text;
                            CornerLayout viewLetterText = (CornerLayout) BitmapLoader.findViewById(view, R.id.view_letter_text);
                            if (viewLetterText != null) {
                                // The root cast to ConstraintLayout is done last, after every
                                // child lookup has succeeded.
                                return new ItemResourceListBinding((ConstraintLayout) view, coloredTextImageView, letterTextImageView, textImageView, viewBg, viewColoredText, viewLetterText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemResourceListBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_resource_list, null, false));
    }
}
