package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

/**
 * Sizes the frame to the bitmap and stores the bitmap size in [width] and [height].
 */
suspend fun bitmapSizeCoroutine(bitmap: Bitmap, thisBitmapSizeCoroutine: PaintToolActivity, width: Ref.IntRef, height: Ref.IntRef) {
    // The frame is sized to the bitmap's pixel size, so one bitmap pixel maps to one layout pixel.
    thisBitmapSizeCoroutine.binding.frameLayout.layoutParams = LinearLayout.LayoutParams(bitmap.width, bitmap.height)
    val paintViewLP = thisBitmapSizeCoroutine.binding.paintView.layoutParams
    width.element = bitmap.width
    height.element = bitmap.height
    // Setting the unchanged params back makes the paint view lay out again inside the resized
    // frame.
    thisBitmapSizeCoroutine.binding.paintView.layoutParams = paintViewLP
}
