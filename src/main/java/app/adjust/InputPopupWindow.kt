/*
 * Full-height, zero-width popup holding the text keyboard layout, set to need an input method and
 * to keep the soft keyboard visible while resizing for it. Layout changes of its content go to a
 * PopupLayoutListener of kind 0. It shows itself at the top-left of the activity's content view
 * from a posted task.
 */
package app.adjust

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.PopupWindow
import naveen.LovelyRose.R

class InputPopupWindow(@JvmField val activity: Activity) : PopupWindow(activity) {

    @JvmField
    val contentView: View = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.layout_text_keyboard,
        null,
        false,
    )

    @JvmField
    val anchorView = activity.findViewById<View>(android.R.id.content)

    init {
        setContentView(contentView)

        softInputMode = SOFT_INPUT_STATE_ALWAYS_VISIBLE or SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED

        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        this@InputPopupWindow.contentView.viewTreeObserver.addOnGlobalLayoutListener(
            PopupLayoutListener(this, 0)
        )

        // The invisible popup is shown once the activity's window exists, so it can measure.
        anchorView?.post {
            // Showing needs an attached window token, and the isShowing check stops a second show.
            if (!isShowing && anchorView.windowToken != null) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }
}
