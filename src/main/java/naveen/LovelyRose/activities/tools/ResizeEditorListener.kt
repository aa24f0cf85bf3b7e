package naveen.LovelyRose.activities.tools

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class ResizeEditorListener(
    private val activity: ResizeToolActivity,
    private val actionId: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        editText: TextView,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // actionId picks the field: 0 for width, any other value for height.
        return when (actionId) {
            0 -> {
                // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it; other actions fall
                // through with false.
                if (i == 6) {
                    val tvWidth = activity.binding!!.tvWidth
                    val inputMethodManager =
                        activity
                            .getSystemService("input_method")
                            // A safe cast, so a missing manager only skips hiding the keyboard.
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
                if (i == 6) {
                    val tvHeight = activity.binding!!.tvHeight
                    val inputMethodManager =
                        activity
                            .getSystemService("input_method")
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
