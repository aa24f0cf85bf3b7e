/*
 * Handles the result of loading an app-open ad for StartingScreenActivity. A failed load opens the
 * home screen. A loaded ad is stored on the activity and shown with a FullScreenAdCallback, unless
 * isAdLoaded is already set, in which case the home screen opens instead.
 */
package naveen.LovelyRose.activities.screens

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class StartingScreenAdCallback(
    val activity: StartingScreenActivity
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        activity.openHomeScreen()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Called when an app open ad has loaded.
        activity.appOpenAd = ad
        activity.isLoading = false
        if (!activity.isAdLoaded) {
            activity.appOpenAd!!.fullScreenContentCallback = FullScreenAdCallback(activity, 22)
            activity.appOpenAd!!.show(activity)
        } else {
            activity.openHomeScreen()
        }
    }
}
