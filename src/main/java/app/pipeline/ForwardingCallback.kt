package app.pipeline

import android.app.Dialog
import app.adapters.ItemSelectionListener
import app.selection.SelectionListener

/**
 * Hands a pick in a chooser dialog's list on to [listener] (kind 15: the touch-effect sheet of the
 * wallpaper settings). The dialog stays open; its own OK button closes it.
 */
class ForwardingCallback(val kind: Int, val dialog: Dialog, val listener: SelectionListener) : ItemSelectionListener {
    /** The list adapter's report of a tap: the picked item and its position. */
    override fun onItemSelected(item: Any?, position: Int) = listener.onEffectSelected(item, position)
}
