/*
 * Prepares the erase tool's bitmaps and waits one second. In finally, it builds the view on the
 * main thread via EraseViewSetupCoroutine, even if preparation threw.
 */
package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EraseLoadCoroutine(
    private val activity: EraseToolActivity
) {
    suspend operator fun invoke() {
        try {
            try {
                if (EraseToolActivity.originalBitmap == null) {
                    // A missing source bitmap or a failed preparation sets hasChanges, which makes
                    // the setup step close the activity.
                    activity.hasChanges = true
                } else {
                    EraseToolActivity.prepareBitmaps(activity)
                }
                delay(1000L)
            } catch (error: Exception) {
                error.printStackTrace()
                activity.hasChanges = true
            }
        } finally {
            withContext(Dispatchers.Main) {
                EraseViewSetupCoroutine(activity).invoke()
            }
        }
    }
}
