/*
 * Saves a rated flag in the "photo_editor_app" shared preferences when a rating dialog closes
 * after the user has rated. Kind 0 expects a HomeScreenActivity host and any other kind a
 * ShareImageActivity host, and both write the same key.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import android.content.DialogInterface
import app.rating.RatingDialog

class RatingDismissListener(val ratePrompt: RatingDialog, val host: ToolbarActivity, val kind: Int) :
    DialogInterface.OnDismissListener {
    // Remembers that the user has rated the app.
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                // A dismissal without a rating writes nothing, so an earlier true value is never
                // cleared.
                if (ratePrompt.rated) {
                    (host as HomeScreenActivity).applicationContext.getSharedPreferences("photo_editor_app", 0).edit()
                        .putBoolean("key_has_rated", true).apply()
                }
            }
            else -> {
                if (ratePrompt.rated) {
                    (host as ShareImageActivity).applicationContext.getSharedPreferences("photo_editor_app", 0).edit()
                        .putBoolean("key_has_rated", true).apply()
                }
            }
        }
    }
}
