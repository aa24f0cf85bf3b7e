/*
 * Binds the home screen layout to typed fields. inflate builds the view tree, bind checks that
 * every required view is present and collects seven image views, the ad template and the footer,
 * and the constructor stores them next to a ScrollView root. Some views are only checked for
 * presence and are then dropped. If a view is absent, bind throws a NullPointerException that
 * names the first missing resource, so a caller receives either a complete binding or none.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.ads.TemplateView;
import naveen.LovelyRose.views.CornerLayout;

/**
 * Holds references only. It creates no views, and it cannot change after construction, so one
 * instance always matches one inflated tree.
 */
public final class ActivityHomeScreenBinding {
    /**
     * Set from the view given to bind, cast to ScrollView when the binding is built, so the layout
     * root must be a ScrollView or bind throws ClassCastException.
     */
    public final ScrollView rootView;

    /**
     * Same object as templateView, because the constructor assigns its single ad argument to both
     * fields; setting up either one changes the one ad card on screen.
     */
    public final TemplateView adTemplate;
    /** The ad card under the name the screens use. */
    public final TemplateView templateView;
    public final ImageView firstImage;
    public final View footerView;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final ImageView secondImage;
    public final ImageView seventhImage;
    public final ImageView sixthImage;
    public final ImageView thirdImage;

    /**
     * Parameter order differs from field order: images first to seventh, then the ad, then the
     * footer. All seven images share one type, so a reordered call still compiles. Nothing is
     * null-checked here; only bind checks.
     */
    public ActivityHomeScreenBinding(ScrollView rootView, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, ImageView fifthImage, ImageView sixthImage,
            ImageView seventhImage, TemplateView adTemplate, View footerView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.adTemplate = adTemplate;
        this.templateView = adTemplate;
        this.footerView = footerView;
    }

    /**
     * Looks up each view under rootView in a fixed order. Before each lookup, id is set to that
     * view's resource id, so when a lookup returns null the exception after the nested ifs reports
     * exactly that first missing view. A view of the wrong class fails at its cast with
     * ClassCastException instead.
     */
    public static ActivityHomeScreenBinding bind(View rootView) {
        int id;
        id = 2131362015;
        // The container and the corner layout are required, but they are only null-checked and
        // their references are dropped.
        if ((ConstraintLayout) BitmapLoader.findView(rootView, 2131362015) != null) {
            id = 2131362063;
            if ((CornerLayout) BitmapLoader.findView(rootView, 2131362063) != null) {
                id = 2131362211;
                ImageView imageView = (ImageView) BitmapLoader.findView(rootView, 2131362211);
                if (imageView != null) {
                    id = 2131362214;
                    ImageView imageView2 = (ImageView) BitmapLoader.findView(rootView, 2131362214);
                    if (imageView2 != null) {
                        id = 2131362216;
                        ImageView imageView3 = (ImageView) BitmapLoader.findView(rootView, 2131362216);
                        if (imageView3 != null) {
                            id = 2131362219;
                            ImageView imageView4 = (ImageView) BitmapLoader.findView(rootView, 2131362219);
                            if (imageView4 != null) {
                                id = 2131362222;
                                ImageView imageView5 = (ImageView) BitmapLoader.findView(rootView, 2131362222);
                                if (imageView5 != null) {
                                    id = 2131362225;
                                    // This image is required but not kept, so the five images
                                    // found before it become first to fifth and the two found
                                    // after it become sixth and seventh.
                                    if ((ImageView) BitmapLoader.findView(rootView, 2131362225) != null) {
                                        id = 2131362238;
                                        ImageView imageView6 = (ImageView) BitmapLoader.findView(rootView, 2131362238);
                                        if (imageView6 != null) {
                                            id = 2131362240;
                                            ImageView imageView7 = (ImageView) BitmapLoader.findView(rootView, 2131362240);
                                            if (imageView7 != null) {
                                                id = 2131362626;
                                                TemplateView templateView = (TemplateView) BitmapLoader.findView(rootView, 2131362626);
                                                if (templateView != null) {
                                                    id = 2131362684;
                                                    // The five text views are looked up only to validate
                                                    // the layout; the binding exposes none of them.
                                                    if ((TextView) BitmapLoader.findView(rootView, 2131362684) != null) {
                                                        id = 2131362690;
                                                        if ((TextView) BitmapLoader.findView(rootView, 2131362690) != null) {
                                                            id = 2131362692;
                                                            if ((TextView) BitmapLoader.findView(rootView, 2131362692) != null) {
                                                                id = 2131362707;
                                                                if ((TextView) BitmapLoader.findView(rootView, 2131362707) != null) {
                                                                    id = 2131362709;
                                                                    if ((TextView) BitmapLoader.findView(rootView, 2131362709) != null) {
                                                                        id = 2131362726;
                                                                        View footer = BitmapLoader.findView(rootView, 2131362726);
                                                                        if (footer != null) {
                                                                            return new ActivityHomeScreenBinding((ScrollView) rootView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, templateView, footer);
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
        }
        // Reached from any null lookup. getResourceName turns the last id assigned into a readable
        // name; if that id were not an app resource, it would throw Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * parent and the caller must attach it. A missing view surfaces here as bind's exception.
     */
    public static ActivityHomeScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_home_screen, null, false));
    }

    /** The root view, as ViewBinding's getRoot() (the screens call it binding.root). */
    public ScrollView getRoot() {
        return rootView;
    }
}
