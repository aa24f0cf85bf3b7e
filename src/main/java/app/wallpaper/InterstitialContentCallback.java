package app.wallpaper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
   @Override
   public final void onAdDismissedFullScreenContent() {
      AdManager.listener.onFinished();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
   }

   @Override
   public final void onAdShowedFullScreenContent() {
   }
}
