/*
 * Reacts to the keyboard's Done action on the resize tool's width or height field by hiding the
 * soft keyboard for that field and consuming the action. Other editor actions are left to the
 * default handling.
 */
package naveen.LovelyRose.activities.tools

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class ResizeEditorListener(
    private val activity: ResizeToolActivity,
    private val fieldIndex: Int
) : TextView.OnEditorActionListener {
    /**
     * keyEvent is null when the action comes from an IME action button rather than from a hardware
     * key, and it is not read here.
     */
    override fun onEditorAction(
        editText: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // fieldIndex picks the field: 0 for width, any other value for height.
        return when (fieldIndex) {
            0 -> {
                // Returning true consumes the Done action; other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The !! throws if the activity's binding is unset when the action arrives.
                    val tvWidth = activity.binding!!.tvWidth
                    val inputMethodManager =
                        activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE)
                            // The safe cast leaves inputMethodManager null if the service is not
                            // an InputMethodManager; the keyboard then stays up, but the action is
                            // still consumed.
                            as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(
                        tvWidth.windowToken,
                        0
                    )
                    true
                } else {
                    false
                }
            }

            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val tvHeight = activity.binding!!.tvHeight
                    val inputMethodManager =
                        activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE)
                            as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(
                        tvHeight.windowToken,
                        0
                    )
                    true
                } else {
                    false
                }
            }
        }
    }
}

/** The resize fields' "done" key listener under the name the resize tool uses. */
typealias GeneralEditorActionListener = ResizeEditorListener
