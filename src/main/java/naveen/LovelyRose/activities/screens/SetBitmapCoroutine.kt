/*
 * Suspending wrapper that passes the bitmap straight to applyBitmap.
 */
package naveen.LovelyRose.activities.screens

import android.graphics.Bitmap

suspend fun EditorImageActivity.setBitmapCoroutine(bitmap: Bitmap) {
    applyBitmap(bitmap)
}
