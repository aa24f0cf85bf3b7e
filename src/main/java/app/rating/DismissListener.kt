package app.rating

import android.content.DialogInterface

/** The link dialog's dismiss listener: closing the dialog needs nothing more. */
class DismissListener : DialogInterface.OnDismissListener {
    /**
     * Nothing happens on dismiss; the buttons already handle leaving or staying.
     */
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
