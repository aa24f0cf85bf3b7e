/*
 * Switches to the main dispatcher to apply the frame layout, because that code changes views.
 */
package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchFrameToolLayout(activity: FrameToolActivity) {
    withContext(Dispatchers.Main) { ApplyFrameToolLayout(activity) }
}
