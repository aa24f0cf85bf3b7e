/*
 * Validates the sticker pack details layout. `bind` looks up twelve views in order: a FrameLayout,
 * text views, a ConstraintLayout, a SimpleDraweeView, a BottomFadingRecyclerView and image views.
 * It then casts the root to LinearLayout and builds the binding. The lookup under 2131362051 has
 * no cast, so it accepts any view class, while each other lookup throws ClassCastException when
 * the class does not match.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import naveen.LovelyRose.R;
import naveen.example.samplestickerapp.BottomFadingRecyclerView;

/**
 * Binding for sticker pack details. It keeps the root, a frame layout and one child held as a
 * plain View.
 */
public final class ActivityStickerPackDetailsBinding {
    /**
     * Typed as LinearLayout; `bind` casts the root only after all twelve children are found.
     */
    public final LinearLayout rootView;

    /**
     * Looked up first, under 2131361897, so a layout lacking this frame fails before any other
     * view is checked.
     */
    public final FrameLayout frameLayout;

    /**
     * Declared as View because `bind` takes it without a cast. Code that needs a specific type
     * must cast it or test its class.
     */
    public final View detailsView;

    /**
     * After the root, the argument order is detailsView, then frameLayout, which differs from the
     * field order. Swapping them at a call site still compiles, because both accept a View.
     */
    public ActivityStickerPackDetailsBinding(LinearLayout rootView, View detailsView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.detailsView = detailsView;
    }

    /**
     * `id` tracks the lookup in progress. For example, when the SimpleDraweeView is absent, the
     * message names 2131362586, and the recycler, image and text lookups after it never run.
     */
    public static ActivityStickerPackDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361897;
            FrameLayout frameLayout = (FrameLayout) BitmapLoader.findChildViewById(rootView, 2131361897);
            if (frameLayout != null) {
                id = 2131361905;
                if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361905)) != null) {
                    id = 2131361918;
                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361918)) != null) {
                        id = 2131361998;
                        if (((ConstraintLayout) BitmapLoader.findChildViewById(rootView, 2131361998)) != null) {
                            id = 2131362051;
                            // With no cast, this check passes for a view of any class under this
                            // ID.
                            View detailsView = BitmapLoader.findChildViewById(rootView, 2131362051);
                            if (detailsView != null) {
                                id = 2131362413;
                                if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362413)) != null) {
                                    id = 2131362414;
                                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362414)) != null) {
                                        id = 2131362586;
                                        if (((SimpleDraweeView) BitmapLoader.findChildViewById(rootView, 2131362586)) != null) {
                                            id = 2131362587;
                                            if (((BottomFadingRecyclerView) BitmapLoader.findChildViewById(rootView, 2131362587)) != null) {
                                                id = 2131362588;
                                                if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362588)) != null) {
                                                    id = 2131362589;
                                                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362589)) != null) {
                                                        id = 2131362676;
                                                        if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362676)) != null) {
                                                            LinearLayout rootLayout = (LinearLayout) rootView;
                                                            // The arguments follow the constructor's root,
                                                            // detailsView, frameLayout order, so each local
                                                            // lands in its matching field.
                                                            return new ActivityStickerPackDetailsBinding(rootLayout, detailsView, frameLayout);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityStickerPackDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_sticker_pack_details, null, false));
    }
}
