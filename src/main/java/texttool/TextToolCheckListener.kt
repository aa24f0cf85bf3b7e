/*
 * Handles the background toggle of the text tool. It records whether a background is shown in the
 * fragment's text style and then clears or redraws the preview background. Only kind 0 does
 * anything.
 */
package texttool

import android.widget.CompoundButton
import android.widget.LinearLayout
import com.google.android.material.chip.Chip

/**
 * owner is typed Any and is cast to TextFragment only inside the kind 0 branch.
 */
class TextToolCheckListener(val owner: Any, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = owner as TextFragment
                fragment.getTextStyle().showBackground = isChecked
                // When unchecked, the background drawable is removed and the preview returns to
                // wrap_content in both directions.
                if (!isChecked) {
                    fragment.binding.previewText.setBackgroundResource(0)
                    fragment.binding.previewText.setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                } else if (!fragment.binding.toggleButton.isPressed() && !fragment.getTextStyle().showBackground) {
                    fragment.binding.toggleButton.isChecked = false
                    fragment.getTextStyle().showBackground = false
                    fragment.updateBackground()
                } else {
                    // When checked, the background is rebuilt from the current style.
                    fragment.updateBackground()
                }
            }
            else -> {
            }
        }
    }
}
