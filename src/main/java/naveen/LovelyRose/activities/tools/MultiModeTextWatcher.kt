package naveen.LovelyRose.activities.tools

import android.text.Editable
import android.text.TextWatcher
import texttool.TextFragment

// Mode 0 feeds the resize width, mode 1 the resize height; any other mode mirrors the text into the text tool.
internal class MultiModeTextWatcher(private val target: Any, private val mode: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> {
                // Any mode other than 0 or 1 assumes target is a TextFragment; another type fails
                // this cast.
                val fragment = target as TextFragment
                fragment.binding.previewText.setText(s.toString())
                fragment.getTextStyle().text = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (mode) {
            // Empty text is skipped; text that is no int (more digits than an int holds) counts as
            // too big, so Done refuses it with size_big.
            0 -> {
                if (s.isNotEmpty()) {
                    val width = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                    (target as ResizeToolActivity).resizeWidth = width
                }
            }
            1 -> {
                if (s.isNotEmpty()) {
                    val height = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                    (target as ResizeToolActivity).resizeHeight = height
                }
            }
        }
    }
}

/** The resize fields' watcher (modes 0 and 1) under the name the resize tool uses. */
internal typealias ResizeDimensionTextWatcher = MultiModeTextWatcher
