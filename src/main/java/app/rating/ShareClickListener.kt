/*
 * Runs the action chosen at construction against a LinkDialog and its activity, and each branch
 * ends by dismissing the dialog. Action 0 only dismisses; 1 shares plain text made of a string
 * resource and the Play Store link for this package; 2 opens the market link through openUrl; 3
 * composes an email with a fixed recipient and subject; 4 and any other value open URLs stored as
 * string resources, again through openUrl.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import naveen.LovelyRose.R

class ShareClickListener : View.OnClickListener {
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
            1 -> {
                val activity = dialog.activity
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    activity.getString(2131951756) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName()
                )
                activity.startActivity(intent)
                dialog.dismiss()
            }
            2 -> {
                // openUrl catches ActivityNotFoundException, so a device without a market app gets
                // its toast rather than a crash.
                dialog.openUrl("market://details?id=" + dialog.activity.getPackageName())
                dialog.dismiss()
            }
            3 -> {
                val intent = Intent("android.intent.action.SENDTO")
                intent.setData(Uri.parse("mailto:"))
                val activity = dialog.activity
                intent.putExtra(
                    "android.intent.extra.EMAIL",
                    arrayOf(activity.getString(2131951732))
                )
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(2131951667))
                // A device with no email app gets a toast instead of a crash.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
            4 -> {
                dialog.openUrl(dialog.activity.getString(2131951671))
                dialog.dismiss()
            }
            else -> {
                dialog.openUrl(dialog.activity.getString(2131951992))
                dialog.dismiss()
            }
        }
    }
}
