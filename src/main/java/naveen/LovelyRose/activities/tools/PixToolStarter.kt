/*
 * Runs PixToolLayoutScaler on the main thread, so callers may start from any dispatcher.
 */
package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PixToolStarter(activity: PixToolActivity) {
    withContext(
        Dispatchers.Main
    ) {
        PixToolLayoutScaler(activity)
    }
}
