/*
 * Re-blurs the activity's source bitmap at a slider intensity and shows the result in the photo
 * view. When no source is loaded, the view is cleared instead.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import java.text.MessageFormat
import naveen.LovelyRose.databinding.ActivityRatioToolBinding
import org.wysaid.nativePort.CGEImageHandler
import filters.FilterSession

class RatioBlurFunction(
    private val binding: ActivityRatioToolBinding,
    private val activity: RatioToolActivity
) : Function1<Int, Unit> {
    override fun invoke(intensity: Int) {
        val photoView = binding.photoView
        val source = activity.sourceBitmap
        val resultBitmap: Bitmap? = if (source != null) {
            val session = FilterSession.getInstance()
            session.begin()
            val cGEImageHandler = CGEImageHandler()
            cGEImageHandler.initWithBitmap(source)
            // The intensity is divided by 70 to give the lerp amount, so 35 produces "@blur lerp
            // 0.5".
            cGEImageHandler.setFilterWithConfig(
                MessageFormat.format("@blur lerp {0}", "" + intensity / 70.0f)
            )
            cGEImageHandler.processFilters()
            val bitmap = cGEImageHandler.resultBitmap
            // The handler is released and the session ended only after resultBitmap has been read.
            cGEImageHandler.release()
            session.end()
            bitmap!!
        } else {
            null
        }
        photoView.setImageBitmap(resultBitmap)
    }
}
