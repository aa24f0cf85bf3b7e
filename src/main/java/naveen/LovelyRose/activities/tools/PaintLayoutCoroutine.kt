/*
 * Waits for the paint image view to be laid out, then on a background dispatcher scales the bitmap
 * to the largest size that fits the view while keeping its aspect ratio, and passes the scaled
 * copy and the view size to showScaledBitmap on the main thread; a view with zero width or height
 * finishes the activity instead.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import androidx.core.view.doOnLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PaintToolActivity.paintLayoutCoroutine(bitmap: Bitmap) {
    binding.ivPaint.doOnLayout { view ->
        coroutineScope.launch(Dispatchers.Default) {
            val viewWidth = view.width
            val viewHeight = view.height
            if (viewWidth > 0 && viewHeight > 0) {
                // Fit the bitmap inside the view while keeping its aspect ratio
                var targetWidth = viewWidth
                var targetHeight = viewHeight
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                // Integer math, multiplying before dividing. Example: a 2000x1000 bitmap in a
                // 1080x1920 view gives scaledHeight 540, so 1080x540; a 1000x900 bitmap in a
                // 1000x800 view gives 900, too tall, so the width becomes 1000*800/900 = 888 and
                // the result is 888x800.
                if (bitmapWidth >= bitmapHeight) {
                    val scaledHeight = bitmapHeight * viewWidth / bitmapWidth
                    if (scaledHeight > viewHeight) {
                        targetWidth = viewWidth * viewHeight / scaledHeight
                    } else {
                        targetHeight = scaledHeight
                    }
                } else {
                    val scaledWidth = bitmapWidth * viewHeight / bitmapHeight
                    if (scaledWidth > viewWidth) {
                        targetHeight = viewHeight * viewWidth / scaledWidth
                    } else {
                        targetWidth = scaledWidth
                    }
                }
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
                withContext(Dispatchers.Main) {
                    showScaledBitmap(scaledBitmap, viewWidth, viewHeight)
                }
            } else {
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }
}

/** PaintToolLoader's name for paintLayoutCoroutine. */
fun PaintLayoutCoroutine(activity: PaintToolActivity, bitmap: Bitmap) = activity.paintLayoutCoroutine(bitmap)
