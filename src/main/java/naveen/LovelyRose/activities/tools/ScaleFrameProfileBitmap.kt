/*
 * Fits an already-decoded bitmap inside maxWidth by maxHeight, keeping its aspect ratio, and
 * passes the scaled copy to FrameProfileToolActivity.showEditBitmap. It does no decoding or
 * dispatcher switching itself, so it runs on whatever thread calls it. Any exception, such as a
 * zero dimension reaching a division or createScaledBitmap, is caught and reported with a centered
 * warning toast.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import naveen.LovelyRose.R

fun ScaleFrameProfileBitmap(
    bitmap: Bitmap,
    maxWidth: Int,
    maxHeight: Int,
    activity: FrameProfileToolActivity
) {
    try {
        // Fit the bitmap inside maxWidth x maxHeight while keeping its aspect ratio
        var finalWidth = maxWidth
        var finalHeight = maxHeight
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Portrait bitmaps take the else branch: a 400x800 bitmap in a 600x600 box gives width
        // 400*600/800 = 300, which fits within 600, so the result is 300x600.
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
        // This is reached only when scaling succeeded.
        FrameProfileToolActivity.showEditBitmap(activity, Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true))
    } catch (e: Exception) {
        val message = activity.getString(R.string.something_went_wrong)
        val toast = Toast(activity).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            val customView = activity.layoutInflater.inflate(R.layout.custom_warning_toast, null)
            customView.findViewById<TextView>(R.id.txtMessage)!!.text = message
            view = customView
        }
        toast.show()
    }
}
