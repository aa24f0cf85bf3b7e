/*
 * Writes the outcome of one interstitial load into AdHelper.interstitialAds at its slot index: the
 * ad on success, null on failure.
 */
package naveen.LovelyRose.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val index: Int) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AdHelper.interstitialAds[index] = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing also drops any older ad still held in this slot.
        AdHelper.interstitialAds[index] = null
    }
}
