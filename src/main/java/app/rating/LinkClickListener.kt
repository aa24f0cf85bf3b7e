package app.rating

import android.view.View

/**
 * The exit dialog's two buttons: action 0 leaves the editor (the dialog closes and its screen
 * finishes), action 1 stays (the dialog only closes).
 */
class LinkClickListener(@JvmField val dialog: LinkDialog, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any action other than 0 only closes the dialog.
        when (action) {
            0 -> {
                // The dialog is dismissed before finish() so it is gone before its activity's
                // window is torn down.
                dialog.dismiss()
                dialog.activity.finish()
            }

            else -> dialog.dismiss()
        }
    }
}
