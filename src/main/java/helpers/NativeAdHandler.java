/*
 * Handles a native ad load for the hub. An ad that arrives after its activity is finishing or
 * destroyed is destroyed and dropped. Otherwise it replaces AdManager.nativeAd, a static field
 * that holds one ad at a time. The ad_unified layout is inflated, and populate registers and fills
 * every asset view before it attaches the ad. Only then does the frame's old content give way to
 * the new view, and showText is the shared rule for optional text assets.
 */
package helpers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.wallpaper.AdManager;
import app.wallpaper.VideoLifecycleListener;
import naveen.LovelyRose.R;

/**
 * Shows a loaded native ad in the hub's placeholder frame: keeps it in AdManager.nativeAd (destroying the one
 * before), fills the ad_unified layout with its assets and replaces the frame's content with it.
 */
public final class NativeAdHandler implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final FrameLayout container;

    public NativeAdHandler(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A late load for a closing activity is destroyed at once, so it never becomes
        // AdManager.nativeAd.
        if (activity.isDestroyed() || activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // The field is static, so a load from any handler destroys and replaces whatever ad the
        // last one stored.
        if (AdManager.nativeAd != null) {
            AdManager.nativeAd.destroy();
        }
        AdManager.nativeAd = nativeAd;
        // Inflated with no parent, so the root's layout size attributes are dropped and the
        // frame's default params apply on addView.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        populate(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Every asset view is registered with the ad view and filled before setNativeAd, so the ads
     * SDK sees the complete set of views when the ad is attached.
     */
    static void populate(NativeAd nativeAd, NativeAdView adView) {
        // the ad_unified ids: advertiser, icon, body, call to action, headline, media, price, stars, store
        MediaView mediaView = adView.findViewById(R.id.ad_unified_media_view);
        TextView headline = adView.findViewById(R.id.ad_unified_text_view_3);
        TextView body = adView.findViewById(R.id.ad_unified_text_view_2);
        Button callToAction = adView.findViewById(R.id.ad_unified_button);
        ImageView icon = adView.findViewById(R.id.ad_unified_image_view);
        TextView price = adView.findViewById(R.id.ad_unified_text_view_4);
        RatingBar stars = adView.findViewById(R.id.ad_unified_rating_bar);
        TextView store = adView.findViewById(R.id.ad_unified_text_view_5);
        TextView advertiser = adView.findViewById(R.id.ad_unified_text_view);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setPriceView(price);
        adView.setStarRatingView(stars);
        adView.setStoreView(store);
        adView.setAdvertiserView(advertiser);

        headline.setText(nativeAd.getHeadline());
        // Media content can be null, and the media view is then left empty.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        showText(body, nativeAd.getBody());
        // A missing call to action or star rating turns INVISIBLE and keeps its space, while a
        // missing icon turns GONE and frees it.
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        showText(price, nativeAd.getPrice());
        showText(store, nativeAd.getStore());
        if (nativeAd.getStarRating() == null) {
            stars.setVisibility(View.INVISIBLE);
        } else {
            // The rating comes as a Double and is narrowed to float for the RatingBar.
            stars.setRating(nativeAd.getStarRating().floatValue());
            stars.setVisibility(View.VISIBLE);
        }
        showText(advertiser, nativeAd.getAdvertiser());
        adView.setNativeAd(nativeAd);

        // Video lifecycle callbacks are attached only when the media actually holds video.
        if (nativeAd.getMediaContent() != null) {
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            if (videoController != null && videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener());
            }
        }
    }

    /**
     * Null text hides the view but keeps its space, while an empty string still shows it. The view
     * must be a TextView or the cast throws.
     */
    static void showText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
