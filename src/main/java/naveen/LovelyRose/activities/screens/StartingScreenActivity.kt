/*
 * Splash screen that requests an app-open ad and moves on to HomeScreenActivity when the load
 * succeeds or fails, or after 8000 ms, whichever comes first. openHomeScreen is the single exit
 * for all three paths. onDestroy removes the pending timeout and drops the ad reference.
 */
package naveen.LovelyRose.activities.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import activity.ToolbarActivity
import app.imageutils.BitmapFileUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import naveen.LovelyRose.R

class StartingScreenActivity : ToolbarActivity(0) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isAdLoaded = false
    val handler = Handler(Looper.getMainLooper())

    fun openHomeScreen() {
        // Both an ad callback and the delayed timeout can reach this. Once finish() has run,
        // isFinishing is true, so only the first call starts the home screen.
        if (!isFinishing) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startingscreen)

        BitmapFileUtils.setupWindow(this)

        isAdLoaded = false
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            this,
            getString(R.string.app_open_ad),
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    openHomeScreen()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    appOpenAd = null
                    isLoading = false
                    openHomeScreen()
                }
            })

        // Fallback: continue to the home screen if the ad takes too long
        handler.postDelayed(Runnable{ openHomeScreen() }, 8000)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the timeout
        // cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        appOpenAd?.fullScreenContentCallback = null
        appOpenAd = null
        super.onDestroy()
    }
}
