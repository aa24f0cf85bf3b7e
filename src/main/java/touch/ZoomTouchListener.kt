package touch

import V4.ScaleGestureHelper
import V4.ScaleListener
import android.view.MotionEvent
import android.view.View
import naveen.LovelyRose.activities.tools.EraseToolActivity

/**
 * The erase tool's zoom mode (bottom-bar state 4): touches on the container pan the erase canvas with
 * one finger and zoom or rotate it with two, while the canvas itself ignores them.
 */
class ZoomTouchListener(private val activity: EraseToolActivity) : View.OnTouchListener {
    /**
     * Built once, so gesture state carries across the events of one gesture.
     */
    private val helper = ScaleGestureHelper(ScaleListener(activity.eraseView), true)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The canvas's parent is passed as the view, not v. Returning true consumes every event,
        // so the canvas never receives them.
        helper.handleTouch(activity.eraseView.parent as View, event)
        return true
    }
}
