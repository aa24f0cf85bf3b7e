package naveen.LovelyRose.ads

import android.app.Activity

/**
 * Starts loads for slots 0, 1 and 2 and returns without waiting for them.
 */
suspend fun preloadInterstitials(activity: Activity) {
    repeat(3) { index ->
        AdHelper.loadInterstitial(activity, index)
    }
}

/** The same preload under the name the home screen launches. */
suspend fun PreloadInterstitialsCoroutine(activity: Activity) = preloadInterstitials(activity)
