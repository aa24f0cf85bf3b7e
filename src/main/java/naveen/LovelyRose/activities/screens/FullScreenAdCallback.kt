package naveen.LovelyRose.activities.screens

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** The pending action a full-screen ad runs when it is gone (a Kotlin `() -> Any?`). */
private typealias ActionCallback = () -> Any?

// Kinds 0..21 run a pending action once the ad is gone; any other kind serves the starting screen's ad.
class FullScreenAdCallback(val target: Any, val kind: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            in 0..21 -> {
                // Every kind in 0..21 shares one branch, so the target must be an ActionCallback
                // or the cast throws.
                super.onAdDismissedFullScreenContent()
                (target as ActionCallback).invoke()
            }
            else -> {
                // Any kind outside 0..21 treats the target as StartingScreenActivity; a wrong
                // pairing of kind and target fails here with a cast error.
                val activity = target as StartingScreenActivity
                // The shown ad is single-use, so the reference is dropped and the loaded flag
                // cleared before moving on.
                activity.appOpenAd = null
                activity.isAdLoaded = false
                activity.openHomeScreen()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            in 0..21 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as ActionCallback).invoke()
            }
            else -> {
                // A failed show still sends the user home so the starting screen never stalls on a
                // broken ad; the loaded flag is left as it was.
                val activity = target as StartingScreenActivity
                activity.appOpenAd = null
                activity.openHomeScreen()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            // Only kind 22 marks the ad as loaded; other kinds outside 0..21 reach the default
            // behaviour here.
            22 -> (target as StartingScreenActivity).isAdLoaded = true
            else -> super.onAdShowedFullScreenContent()
        }
    }
}
