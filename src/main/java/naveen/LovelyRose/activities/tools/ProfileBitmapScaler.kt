/*
 * Fits a bitmap inside the given target size while keeping its aspect ratio and passes the scaled
 * copy to the activity's preview. If any step throws, it shows a centred custom toast asking the
 * user to select an image.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import android.widget.Toast
import naveen.LovelyRose.R

fun ProfileBitmapScaler(
    bitmap: Bitmap,
    targetWidth: Int,
    targetHeight: Int,
    activity: ProfileToolActivity
) {
    try {
        val sourceWidth = bitmap.width
        val sourceHeight = bitmap.height
        var finalWidth = targetWidth
        var finalHeight = targetHeight
        var scaledWidth = sourceWidth
        var scaledHeight = sourceHeight

        if (scaledWidth >= scaledHeight) {
            val computedHeight =
                targetWidth * scaledHeight / scaledWidth
            // A wide picture that overflows the target height once fitted to the width is shrunk
            // by width instead. Example: 1000x800 into 400x300 gives height 320 > 300, so the
            // width becomes 400*300/320 = 375 and the height stays 300.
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

        // A zero target dimension yields a zero width or height, which makes createScaledBitmap
        // throw and leads to the toast path.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            finalWidth,
            finalHeight,
            true
        )
        activity.setPreviewBitmap(
            scaledBitmap
        )
    } catch (e: Exception) {
        val message =
            activity.getString(R.string.select_image_first)
        val toast = Toast(activity)
        // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER.
        toast.setDuration(
            0
        )
        toast.setGravity(
            17,
            0,
            0
        )
        val layout =
            activity.layoutInflater.inflate(
                R.layout.layout_show_message,
                null
            )
        (layout.findViewById<View>(R.id.toast_text) as TextView).text =
            message
        toast.setView(layout)
        toast.show()
    }
}
