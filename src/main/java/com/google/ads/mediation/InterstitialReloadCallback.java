package com.google.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import naveen.LovelyRose.ads.AdHelper;

/**
 * The app's wrapper around the caller's full-screen callback for an interstitial that AdHelper
 * shows: it passes each event on, and once the shown ad is closed it loads a fresh one into the
 * same slot (an interstitial can be shown only once).
 */
public final class InterstitialReloadCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final FullScreenContentCallback callback;
    /** The slot being shown: AdHelper moves on to the next slot only after this wrapper is set. */
    public final int slot;

    public InterstitialReloadCallback(Activity activity, FullScreenContentCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Captured now; reading getCurrentIndex() at dismissal would give the slot AdHelper has
        // already moved on to.
        this.slot = AdHelper.INSTANCE.getCurrentIndex();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Reloads before passing the event on, so the slot refills even if the caller's handler
        // throws or leaves the screen.
        AdHelper.INSTANCE.loadInterstitial(activity, slot);
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(adError);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
