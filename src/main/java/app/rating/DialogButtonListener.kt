/*
 * Handles two buttons of a LinkDialog: action 0 only dismisses it, and any other value opens the
 * system app details settings for this package through the dialog's activity with request code
 * 101, then dismisses.
 */
package app.rating

import android.view.View

class DialogButtonListener : View.OnClickListener {
    constructor(dialog: LinkDialog, action: Int) {
        this.dialog = dialog
        this.action = action
    }

    val dialog: LinkDialog
    val action: Int

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val activity = dialog.activity
                activity.startActivityForResult(
                    android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        android.net.Uri.fromParts("package", activity.applicationContext.packageName, null)
                    ), 101
                )
                dialog.dismiss()
            }
        }
    }
}
