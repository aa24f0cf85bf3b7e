/*
 * Validates the native ad layout. `bind` requires a NativeAdView root holding five text views, an
 * ImageView, a Button, a MediaView, a RatingBar and a RelativeLayout, checked one by one in a
 * fixed sequence, and returns a binding with no fields. Passing guarantees that each view exists
 * with the expected class, but code that fills in the ad must look the views up again from the
 * root.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import naveen.LovelyRose.R;

public final class AdUnifiedBinding {
    /**
     * The IDs run from 2131361883 to 2131361892, skipping 2131361889, which is never checked. `id`
     * holds whichever ID was being looked up when a check fails.
     */
    public static AdUnifiedBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361883;
            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361883)) != null) {
                id = 2131361884;
                if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131361884)) != null) {
                    id = 2131361885;
                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361885)) != null) {
                        id = 2131361886;
                        if (((Button) BitmapLoader.findChildViewById(rootView, 2131361886)) != null) {
                            id = 2131361887;
                            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361887)) != null) {
                                id = 2131361888;
                                // If a view under this ID is not a MediaView, the cast throws
                                // ClassCastException instead of the missing-view exception.
                                if (((MediaView) BitmapLoader.findChildViewById(rootView, 2131361888)) != null) {
                                    id = 2131361890;
                                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361890)) != null) {
                                        id = 2131361891;
                                        if (((RatingBar) BitmapLoader.findChildViewById(rootView, 2131361891)) != null) {
                                            id = 2131361892;
                                            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131361892)) != null) {
                                                id = 2131362248;
                                                if (((RelativeLayout) BitmapLoader.findChildViewById(rootView, 2131362248)) != null) {
                                                    // The root must be a NativeAdView, and this is
                                                    // checked only after all ten children are found.
                                                    NativeAdView nativeAdView = (NativeAdView) rootView;
                                                    return new AdUnifiedBinding();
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

    public static AdUnifiedBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.ad_unified, null, false));
    }
}
