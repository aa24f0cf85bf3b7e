package app.dispatch

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naveen.LovelyRose.activities.tools.EraseLoadCoroutine
import naveen.LovelyRose.activities.tools.EraseToolActivity

/**
 * A posted task; [kind] picks the job and the type [target] must have.
 * Kind 17: the erase screen's loading - shows the progress bar, then prepares the picture off the
 * main thread in the screen's own scope ([EraseLoadCoroutine] hands over to the view setup on Main).
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // Other kinds do nothing.
        when (kind) {
            17 -> {
                // Kind 17 needs an EraseToolActivity target, or the cast throws.
                val activity = target as EraseToolActivity
                // Made visible before the launch, so the bar shows while the picture is prepared.
                activity.binding.progressBar.visibility = View.VISIBLE
                activity.launch(Dispatchers.Default) {
                    EraseLoadCoroutine(activity)()
                }
            }
        }
    }
}
