/*
 * Shows the neon activity's progress bar, then runs foreground segmentation on the bitmap with a
 * dispatcher that uses code 13. Only when segmentation throws does this coroutine hide the bar
 * again (8 is View.GONE).
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import app.callbacks2.ToolCallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import app.tabs.ImageSegmentationUtils

class NeonLoadCoroutine(
    private val bitmap: Bitmap,
    private val activity: NeonToolActivity
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        activity.binding.progressBar.setVisibility(0)

        try {

            ImageSegmentationUtils.segmentForeground(
                activity,
                bitmap,
                ToolCallbackDispatcher(
                    activity,
                    13
                )
            )

        } catch (e: Exception) {
            activity.binding.progressBar.setVisibility(8)
        }
    }
}
