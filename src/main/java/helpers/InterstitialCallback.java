package helpers;

import app.wallpaper.InterstitialLoadCallback;

/** The interstitial load callback (it fills AdManager.interstitialAd) under the name StartActivity2 uses. */
public final class InterstitialCallback extends InterstitialLoadCallback {
}
