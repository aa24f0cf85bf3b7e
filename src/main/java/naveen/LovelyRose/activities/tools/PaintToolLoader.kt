/*
 * Fetches the working bitmap on the caller's dispatcher, then switches to the main thread to hand
 * it to PaintLayoutCoroutine.
 */
package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaintToolLoader(activity: PaintToolActivity) {
    val bitmap = com.bumptech.glide.AppHelpers.workingBitmap()
    withContext(
        Dispatchers.Main
    ) {
        PaintLayoutCoroutine(
            activity,
            bitmap
        )
    }
}
