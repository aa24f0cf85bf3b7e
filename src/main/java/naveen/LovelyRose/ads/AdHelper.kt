/*
 * Keeps a five-slot cache of interstitial ads and loads native ads into a TemplateView.
 * loadInterstitial requests an ad for one slot, and InterstitialLoadCallback later writes the
 * loaded ad, or null on failure, into that slot. showInterstitial shows the ad in the slot at
 * currentIndex and moves round the five slots. When that slot is empty, it reports a failure to
 * the caller's callback instead. Both launch on the main-thread dispatcher.
 */
package naveen.LovelyRose.ads

import android.app.Activity
import android.content.Context
import com.google.ads.mediation.InterstitialReloadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import naveen.LovelyRose.R

object AdHelper {
    /**
     * Slot i holds the ad for the unit id chosen by index i in loadInterstitial, or null while not
     * loaded or after a failure.
     */
    val interstitialAds: ArrayList<InterstitialAd?>
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var currentIndex = 0

    /**
     * Filling with nulls gives the list size 5, so get and set on indexes 0 to 4 work before any
     * ad has loaded.
     */
    init {
        interstitialAds = ArrayList(5)
        repeat(5) {
            interstitialAds.add(null)
        }
    }

    fun loadInterstitial(activity: Activity, index: Int) {
        scope.launch {
            try {
                // Indexes 0 to 3 each pick their own unit id; every other index, 4 included, uses
                // inter5.
                val adId = when(index) {
                    0 -> activity.getString(R.string.inter1)
                    1 -> activity.getString(R.string.inter2)
                    2 -> activity.getString(R.string.inter3)
                    3 -> activity.getString(R.string.inter4)
                    else -> activity.getString(R.string.inter5)
                }

                val adRequest = AdRequest.Builder().build()
                // Returns at once; the slot is filled later by the callback bound to this index.
                InterstitialAd.load(activity, adId, adRequest, InterstitialLoadCallback(index))
            } catch (e: Exception) {
                interstitialAds.set(index, null)
            }
        }
    }

    fun loadNativeAd(context: Context, adUnitId: String, templateView: TemplateView) {
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAd.OnNativeAdLoadedListener { nativeAd ->
                templateView.setNativeAd(nativeAd)
            })
            .withAdListener(ViewHidingAdListener(templateView))
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun showInterstitial(activity: Activity?, callback: FullScreenContentCallback?) {
        scope.launch {
            try {
                val ad = interstitialAds.get(currentIndex)
                if (ad != null && activity != null) {
                    ad.show(activity)
                    ad.setFullScreenContentCallback(InterstitialReloadCallback(activity, callback))
                    // Advances only after a show, wrapping at five, so 4 becomes 0; an empty slot
                    // leaves the index unchanged.
                    currentIndex = (currentIndex + 1) % 5
                } else {
                    callback?.onAdFailedToShowFullScreenContent(
                        AdError(0, "Ad failed to load", "")
                    )
                }
            } catch (e: Exception) {
                callback?.onAdFailedToShowFullScreenContent(
                    AdError(0, "Error: ${e.message}", "")
                )
            }
        }
    }
}
