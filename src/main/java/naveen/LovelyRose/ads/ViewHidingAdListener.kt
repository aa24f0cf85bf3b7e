package naveen.LovelyRose.ads

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Collapses the template on failure so no empty ad area remains in the layout.
 */
internal class ViewHidingAdListener(private val templateView: TemplateView) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Hide the ad slot when no ad could be loaded.
        templateView.visibility = View.GONE
    }
}
