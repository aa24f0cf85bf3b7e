/*
 * Sizes the frame tool's square container from the working bitmap. The bitmap is fitted inside
 * linearLayout's current size and scaled, and its scaled height becomes squareLayout's width. The
 * view sizes read here are zero before the first layout pass.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.widget.LinearLayout

fun ApplyFrameToolLayout(activity: FrameToolActivity) {
    val bitmap = com.bumptech.glide.AppHelpers.workingBitmap()

    // Fit the bitmap inside the container while keeping its aspect ratio
    var finalWidth = activity.binding.linearLayout.width
    var finalHeight = activity.binding.linearLayout.height
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height

    // Example: a 1000x500 bitmap in an 800x300 container gives height 400, which is over 300, so
    // the width shrinks to 800*300/400 = 600 and the result is 600x300.
    if (bitmapWidth >= bitmapHeight) {
        val width = finalWidth
        val height = bitmapHeight * width / bitmapWidth
        if (height > finalHeight) {
            finalWidth = finalWidth * finalHeight / height
        } else {
            finalHeight = height
        }
    } else {
        val height = finalHeight
        val width = bitmapWidth * height / bitmapHeight
        if (width > finalWidth) {
            finalHeight = finalHeight * finalWidth / width
        } else {
            finalWidth = width
        }
    }

    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
    // Width follows the scaled image's height, height matches the parent
    val layoutParams = LinearLayout.LayoutParams(scaledBitmap.height, -1)
    activity.binding.squareLayout.layoutParams = layoutParams
}
