package errors

import android.app.Activity
import android.view.View
import app.tabs.ImageSegmentationUtils
import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity

/**
 * The person cut-out failed (CallbackDispatcher kind 9): the waiting tool hides its loading view and
 * the segmentation error toast shows.
 */
object ErrorHandler {
    @JvmStatic
    fun handle(activity: Activity) {
        // Each tool has its own binding type, so each needs its own branch; any other activity
        // skips the hide but still gets the toast.
        when (activity) {
            is BackgroundToolActivity -> activity.binding.loadingView.visibility = View.GONE
            is MotionToolActivity -> activity.binding.loadingView.visibility = View.GONE
            is NeonToolActivity -> activity.binding.loadingView.visibility = View.GONE
        }
        ImageSegmentationUtils.showErrorToast(activity)
    }
}
