/*
 * Holds the loaded interstitial and native ads as static state shared with the ad callbacks.
 * showInterstitial stores the callback so InterstitialContentCallback can run it after the ad
 * closes, or runs it at once when no ad is loaded.
 */
package app.wallpaper;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class AdManager {
   public static InterstitialAd interstitialAd;
   public static AdFinishCallback listener;
   public static NativeAd nativeAd;

   public static void showInterstitial(Activity activity, AdFinishCallback callback) {
      listener = callback;
      if (interstitialAd != null) {
         interstitialAd.show(activity);
      } else {
         callback.onFinished();
      }
   }
}
