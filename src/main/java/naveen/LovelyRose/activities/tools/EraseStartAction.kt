/*
 * Shows the progress bar and launches SaveAndShareBitmap for the bitmap on a new main-thread
 * coroutine scope; invoke returns at once without waiting for the save.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EraseStartAction(
    private val eraseActivity: EraseToolActivity,
    private val bitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        eraseActivity.binding.progressBar.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.Main).launch {
            SaveAndShareBitmap(eraseActivity, bitmap)()
        }
    }
}
