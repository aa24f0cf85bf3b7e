/*
 * Application entry point that starts Firebase, Analytics, the ads SDK and OneSignal with verbose
 * logging each time the process starts, then publishes itself as instance for the static
 * accessors.
 */
package naveen.LovelyRose

import ads.InitCompleteListener
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

class Photify: Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(applicationContext, InitCompleteListener(0))
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

// OneSignal Initialization
        OneSignal.initWithContext(this, getString(R.string.one_signal_app_id))
        instance = this
    }

    companion object {
        @JvmField
        var instance: Photify? = null
        /** The shared working picture that the editor and its tool screens pass along. */
        var currentBitmap: Bitmap? = null

        /**
         * Goes through instance with !!, so reading this before onCreate has set instance throws
         * NullPointerException.
         */
        val appContext: Context
            get() = instance!!.applicationContext
    }
}
