package app.dispatch

import android.app.Activity
import app.callbacks2.ToolCallbackDispatcher
import app.pipeline.ConsentHolder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import naveen.LovelyRose.ads.AdsConsentListener

/**
 * A success listener whose job depends on kind:
 * - 4, the home screen's consent step once the consent information is up to date (target: the
 *   ConsentHolder, extra: the ConsentInformation): shows the consent form if one is required; when it
 *   is closed (or at once when none is needed), AdsConsentListener starts the ads if they may be requested;
 * - 3, a finished person segmentation (target: the context, extra: the tool's ToolCallbackDispatcher,
 *   which takes the result).
 */
class ConsentInfoCallback(val kind: Int, val target: Any?, val extra: Any?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, OnSuccessListener<MLImageSegmentation> {

    /**
     * Kind 4 only: target must be a ConsentHolder whose activity is an Activity, and extra must be
     * the ConsentInformation.
     */
    override fun onConsentInfoUpdateSuccess() {
        val holder = target as ConsentHolder
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            holder.activity as Activity,
            AdsConsentListener(holder, extra as ConsentInformation)
        )
    }

    /**
     * Kind 3: with a null extra the result is dropped without error.
     */
    override fun onSuccess(result: MLImageSegmentation) {
        (extra as ToolCallbackDispatcher?)?.onSegmentationReady(result)
    }
}
