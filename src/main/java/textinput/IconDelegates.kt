package textinput

import android.widget.EditText

/**
 * A text field's end-icon delegates that ActionClickListener actions 11 to 13 act on: clear the text,
 * forward the icon click, toggle password masking. Nothing in the app builds them.
 */
interface ClearTextIconDelegate {
    /**
     * Nullable, so an implementation may have no field to act on.
     */
    val editText: EditText?
    fun updateIconState()
}

interface IconClickDelegate {
    fun onIconClicked()
}

interface PasswordToggleIconDelegate {
    /**
     * Named textView but typed EditText, and nullable like editText.
     */
    val textView: EditText?
    fun updateIconState()
}
