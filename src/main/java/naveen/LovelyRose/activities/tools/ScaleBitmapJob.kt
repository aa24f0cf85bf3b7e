/*
 * Scales the bitmap to the largest size fitting width by height with its aspect ratio kept, using
 * integer division, and passes the result to showSourceBitmap. Any exception, such as a zero
 * target size rejected by createScaledBitmap, shows a centered unable-to-convert toast instead.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import android.widget.Toast
import naveen.LovelyRose.R

fun scaleBitmap(
    bitmap: Bitmap,
    width: Int,
    height: Int,
    activity: BackgroundToolActivity,
) {
    try {
        var targetWidth = width
        var targetHeight = height
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Fit the bitmap inside the target bounds, keeping its aspect ratio
        if (bitmapWidth >= bitmapHeight) {
            // E.g. 4000 x 3000 into 1080 x 1920: 3000 * 1080 / 4000 = 810 fits, giving 1080 x 810.
            val scaledHeight = (bitmapHeight * targetWidth) / bitmapWidth
            if (scaledHeight > targetHeight) {
                // E.g. 2000 x 1000 into 1000 x 400: height 500 is too tall, so width becomes 1000
                // * 400 / 500 = 800.
                targetWidth = (targetWidth * targetHeight) / scaledHeight
            } else {
                targetHeight = scaledHeight
            }
        } else {
            val scaledWidth = (bitmapWidth * targetHeight) / bitmapHeight
            if (scaledWidth > targetWidth) {
                targetHeight = (targetHeight * targetWidth) / scaledWidth
            } else {
                targetWidth = scaledWidth
            }
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        activity.showSourceBitmap(scaledBitmap)
    }
    catch (e: Exception) {
        val string: String = activity.getString(R.string.unable_to_convert_to_necessary_format)
        val toast = Toast(activity)
        toast.setDuration(0)
        toast.setGravity(17, 0, 0)
        val inflate: View =
            activity.getLayoutInflater().inflate(R.layout.custom_toast_container, null)
        com.google.android.gms.internal.ads.ToastHelpers.showToast(
            inflate.findViewById<TextView>(R.id.toast_text), string, toast, inflate
        )
    }
}
