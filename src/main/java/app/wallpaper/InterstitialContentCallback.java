package app.wallpaper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
   @Override
   public final void onAdDismissedFullScreenContent() {
      // A shown interstitial can't be shown again: it is dropped, so the next action runs at once.
      AdManager.interstitialAd = null;
      AdManager.listener.onFinished();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      // The action behind the ad still runs when the ad can't be shown.
      AdManager.interstitialAd = null;
      AdManager.listener.onFinished();
   }

   @Override
   public final void onAdShowedFullScreenContent() {
   }
}
