/*
 * Shows the progress bar, then starts foreground segmentation of the bitmap with a
 * ToolCallbackDispatcher for the activity; if that call throws, the bar is hidden again.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.View
import app.callbacks2.ToolCallbackDispatcher
import app.tabs.ImageSegmentationUtils

fun showBackgroundProgress(
    bitmap: Bitmap,
    activity: BackgroundToolActivity,
) {
    activity.binding.progressBar.setVisibility(View.VISIBLE)
      try {
          ImageSegmentationUtils.segmentForeground(
              activity,
              bitmap,
              ToolCallbackDispatcher(activity, 7)
          )
      } catch (e: Exception) {
          activity.binding.progressBar.setVisibility(8)
      }
}
