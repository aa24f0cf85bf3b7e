/*
 * Decodes an image on Dispatchers.IO and fits it inside maxWidth by maxHeight, keeping its aspect
 * ratio. It stores the result in EraseToolActivity.scaledBitmap, then runs the activity's layout
 * setup, tool list setup and click-listener setup in that order. Any exception, including a null
 * decode, skips all of the setup and shows a centered warning toast instead.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R

suspend fun LoadScaledEraseBitmap(activity: EraseToolActivity, maxWidth: Int, maxHeight: Int, imagePath: String) {
    try {
        // A null decode result throws at the !! and goes to the catch block.
        val bitmap = withContext(Dispatchers.IO) { DecodeBitmapFromPath(activity, imagePath)() }!!
        // Fit the bitmap inside maxWidth x maxHeight while keeping its aspect ratio
        var finalWidth = maxWidth
        var finalHeight = maxHeight
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Square images also take this branch: a 1000x1000 image in a 600x400 box gives height
        // 600, which is over 400, so the width becomes 600*400/600 = 400 and the result is
        // 400x400.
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
        // This is assigned only after scaling succeeds, and before any of the three setup calls
        // run.
        EraseToolActivity.scaledBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true)
        activity.setupLayout()
        activity.setupToolList()
        activity.setClickListeners()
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

/** The same load under the name and argument order the layout listener (LayoutChangeHandler 1) uses. */
suspend fun loadEraseImage(maxWidth: Int, maxHeight: Int, activity: EraseToolActivity, imagePath: String) =
    LoadScaledEraseBitmap(activity, maxWidth, maxHeight, imagePath)
