/*
 * Resizes a bitmap to fit inside a width-by-height box while keeping its aspect ratio, then passes
 * the result to NeonToolActivity.showScaledBitmap. Any exception, including a box that collapses
 * to a zero size, is caught, and a centred custom toast shows the select-image message instead.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import naveen.LovelyRose.R
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class NeonScaleCoroutine(
    private val bitmap: Bitmap,
    private val width: Int,
    private val height: Int,
    private val activity: NeonToolActivity
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        try {

            var targetWidth = width
            var targetHeight = height

            val sourceWidth = bitmap.width
            val sourceHeight = bitmap.height

            // Landscape and square sources scale to the target width first. Example: a 2000x1000
            // source in a 1080x800 box gives a height of 1000*1080/2000 = 540, which is at most
            // 800, so the output is 1080x540.
            if (sourceWidth >= sourceHeight) {

                val scaledHeight = (sourceHeight * targetWidth) / sourceWidth

                if (scaledHeight > targetHeight) {

                    // The height overflows the box, so the width is shrunk instead. Example: a
                    // 1200x1000 source in a 600x400 box gives a height of 500, which is more than
                    // 400, so the width becomes 600*400/500 = 480 and the output is 480x400.
                    targetWidth = (targetWidth * targetHeight) / scaledHeight

                } else {
                    targetHeight = scaledHeight
                }

            } else {

                // Portrait sources scale to the target height first. Example: a 1000x2000 source
                // in a 1080x800 box gives a width of 1000*800/2000 = 400, so the output is
                // 400x800. Integer division rounds down.
                val scaledWidth = (sourceWidth * targetHeight) / sourceHeight

                if (scaledWidth > targetWidth) {

                    targetHeight = (targetHeight * targetWidth) / scaledWidth

                } else {
                    targetWidth = scaledWidth
                }
            }

            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                targetHeight,
                true
            )

            activity.showScaledBitmap(resizedBitmap)

        } catch (e: Exception) {

            val message = activity.getString(R.string.select_image_first)

            val toast = Toast( activity )
            // 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0)
            toast.setGravity(
                Gravity.CENTER,
                0,
                0
            )

            val layout = activity.layoutInflater.inflate(
                R.layout.layout_show_message,
                null
            )

            layout.findViewById<TextView>(R.id.toast_text)!!.text = message

            toast.setView(layout)
            toast.show()
        }
    }
}
