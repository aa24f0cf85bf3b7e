package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * The text watcher ActionHandler's kind 5 puts on an EditText (in emoji2 the package-private
 * EmojiTextWatcher). This app ships no emoji font, so it leaves the text as typed.
 */
class TextWatcherAdapter(val editText: EditText) : TextWatcher {
    /**
     * All three callbacks are empty: with no emoji font there is nothing to replace.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
