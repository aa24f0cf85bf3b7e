/*
 * Requests interstitials for slots 0, 1 and 2 only; each load completes asynchronously.
 */
package naveen.LovelyRose.ads

import android.app.Activity

suspend fun preloadInterstitials(activity: Activity) {
    repeat(3) { index ->
        AdHelper.loadInterstitial(activity, index)
    }
}
