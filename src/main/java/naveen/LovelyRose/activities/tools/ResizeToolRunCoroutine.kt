/*
 * Saves a resized copy on the IO dispatcher, then launches resizeToolPostCoroutine in
 * activityScope. Save failures other than cancellation call onResizeFailed.
 */
package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ResizeToolActivity.resizeToolRunCoroutine(width: Int, height: Int) {
    try {
        val image = withContext(Dispatchers.IO) {
            resizeToolSaveCoroutine(width, height)
        }
        // Failures in the launched step escape this try.
        activityScope.launch {
            resizeToolPostCoroutine(image)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onResizeFailed()
    }
}
