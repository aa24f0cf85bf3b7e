package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.wallpaper.BannerAdListener;
import naveen.LovelyRose.R;

/** The banner at the bottom of the wallpaper screens. */
public final class BannerAds {
    private BannerAds() {
    }

    /** Puts a banner ad into the container and loads it; a failed load leaves the container empty. */
    public static void load(RelativeLayout container, Activity activity) {
        // A null container makes this a no-op; no ad view is created.
        if (container == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit));
        adView.setAdListener(new BannerAdListener());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Any previous banner is removed first, so repeated calls leave a single ad in the
        // container.
        container.removeAllViews();
        container.addView(adView, params);
        // Loads after the view is attached; the result goes to BannerAdListener.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
