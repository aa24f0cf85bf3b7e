/*
 * Runs once, on the motion view's first layout, to prepare a MotionToolActivity. It only acts
 * while the activity's mode is 0. It shows the overlay bitmap with the motion view's matrix,
 * advances the mode to 1 and sets imageMatrix if none was set yet. It then starts foreground
 * segmentation of the bitmap in the activity's lifecycle scope, with the progress bar visible.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ToolCallbackDispatcher
import kotlinx.coroutines.launch
import app.tabs.ImageSegmentationUtils

class ImageReadyListener(
    val activity: MotionToolActivity,
    val bitmap: Bitmap
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = this.activity
        val binding = activity.binding
        // The listener removes itself first, so the repeated layout passes that follow do nothing.
        binding.motionView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val i = activity.mode
        if (i == 0) {
            binding.thirdToolImage.setImageBitmap(activity.overlayBitmap)
            var matrix: Matrix? = binding.motionView.imageViewMatrix
            activity.inverseMatrix = matrix
            activity.mode = i + 1
            binding.thirdToolImage.imageMatrix = activity.inverseMatrix
            matrix = activity.imageMatrix
            // An existing imageMatrix is kept, and only a null one takes the motion view's matrix.
            if (matrix === null) {
                activity.imageMatrix = activity.inverseMatrix
            }

            var scopeOfProgress = activity.lifecycleScope

            scopeOfProgress.launch {
                // 0 is View.VISIBLE. Only the failure path below hides the bar again, using 8,
                // which is View.GONE.
                activity.binding.progressBar.setVisibility(0)
                try {
                    ImageSegmentationUtils.segmentForeground(
                        activity,
                        bitmap,
                        ToolCallbackDispatcher(activity, 12)
                    )
                } catch (ex:Exception) {
                    activity.binding.progressBar.setVisibility(8)
                }
            }
        }
    }
}
