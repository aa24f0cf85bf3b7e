/*
 * Loads a native ad into the host screen's template view once the ads SDK reports that it has
 * initialised. Kind 0 expects a HomeScreenActivity host, and any other kind expects a
 * ShareImageActivity host.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper

class AdInitListener(val host: ToolbarActivity, val kind: Int) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // If the kind and the host do not match, the cast fails with a ClassCastException.
        when (kind) {
            0 -> {
                AdHelper.loadNativeAd(host as HomeScreenActivity, host.getString(R.string.admob_native_id), host.binding.templateView)
            }
            else -> {
                AdHelper.loadNativeAd(host as ShareImageActivity, host.getString(R.string.admob_native_id), host.binding.templateView)
            }
        }
    }
}
