/*
 * Resizes a picked picture to the largest size that fits canvasWidth x canvasHeight, scaling up or
 * down, and passes it to displayBitmap on the motion screen. On any exception, a short centred
 * toast asks the user to select an image first.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import naveen.LovelyRose.R
import android.widget.TextView
import android.widget.Toast

fun MotionToolActivity.loadMotionItem(item: Bitmap, canvasWidth: Int, canvasHeight: Int) {
    try {
        var targetWidth = canvasWidth
        var targetHeight = canvasHeight

        val sourceBitmap = item
        val srcWidth = sourceBitmap.width
        val srcHeight = sourceBitmap.height
        // Fit the bitmap into the canvas size, keeping its aspect ratio
        if (srcWidth < srcHeight) {
            // Portrait pictures fill the height first: 500x1000 into 1080x1500 gives width 750,
            // which fits, so the result is 750x1500. If that width overflows, the height shrinks
            // to match instead.
            val scaledWidth = srcWidth * targetHeight / srcHeight
            if (scaledWidth > targetWidth) {
                targetHeight = targetHeight * targetWidth / scaledWidth
            } else {
                targetWidth = scaledWidth
            }
        } else {
            val scaledHeight = srcHeight * targetWidth / srcWidth
            if (scaledHeight > targetHeight) {
                targetWidth = targetWidth * targetHeight / scaledHeight
            } else {
                targetHeight = scaledHeight
            }
        }

        val scaledBitmap =
            Bitmap.createScaledBitmap(item, targetWidth, targetHeight, true)
        displayBitmap(scaledBitmap)
    } catch (e: Exception) {
        val message = getString(R.string.select_image_first)
        val toast = Toast(this)
        toast.setDuration(0)
        toast.setGravity(17, 0, 0)
        val customLayout = layoutInflater.inflate(R.layout.layout_show_message, null)
        customLayout.findViewById<TextView>(R.id.toast_text)!!.setText(message)
        toast.setView(customLayout)
        toast.show()
    }
}
