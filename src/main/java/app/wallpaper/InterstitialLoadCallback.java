/*
 * Puts a loaded interstitial into AdManager and attaches the content callback, which clears the ad
 * and runs the pending action. A failed load changes nothing, so showInterstitial runs its
 * callback at once when no ad is held.
 */
package app.wallpaper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      AdManager.interstitialAd = ad;
      AdManager.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback());
   }
}
