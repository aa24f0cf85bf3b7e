/*
 * Scales the working bitmap to fit the first recycler view's size while keeping its aspect ratio.
 * It then sizes the image view to match and shows the bitmap in the photo view, so it must run on
 * the main thread because it touches views.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.widget.LinearLayout

suspend fun PixToolLayoutScaler(activity: PixToolActivity) {
    val resultBitmap = com.bumptech.glide.AppHelpers.workingBitmap()
    val targetWidth = activity.binding.firstRecyclerView.width
    val targetHeight = activity.binding.firstRecyclerView.height
    var scaledWidth = resultBitmap.width
    var scaledHeight = resultBitmap.height
    var finalWidth = targetWidth
    var finalHeight = targetHeight
    // Fit the bitmap inside the target bounds, keeping its aspect ratio.
    if (scaledWidth >= scaledHeight) {
        // Example: a 1000x500 bitmap in a 400x300 target gives 400*500/1000 = 200, which fits, so
        // the result is 400x200; integer division truncates any fraction.
        val computedHeight = targetWidth * scaledHeight / scaledWidth
        if (computedHeight > targetHeight) {
            finalWidth =
                targetWidth * targetHeight / computedHeight
        } else {
            finalHeight = computedHeight
        }
    } else {
        val computedWidth =
            targetHeight * scaledWidth / scaledHeight
        if (computedWidth > targetWidth) {
            finalHeight =
                targetHeight * targetWidth / computedWidth
        } else {
            finalWidth = computedWidth
        }
    }
    val bitmap = Bitmap.createScaledBitmap(
        resultBitmap,
        finalWidth,
        finalHeight,
        true
    )
    val layoutParams = LinearLayout.LayoutParams(
        bitmap.width,
        bitmap.height
    )
    activity.binding.imageView.layoutParams =
        layoutParams
    activity.binding.photoView.setImageBitmap(bitmap)
}
