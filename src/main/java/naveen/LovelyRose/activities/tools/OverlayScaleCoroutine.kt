/*
 * Does the same aspect-preserving fit for the overlay tool: it scales the bitmap to fit within
 * width by height and gives the result to OverlayToolActivity.showScaledBitmap. If any step
 * throws, a short toast is shown in the screen centre with a custom layout carrying the
 * select-image message.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import naveen.LovelyRose.R
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class OverlayScaleCoroutine(
    private val bitmap: Bitmap,
    private val width: Int,
    private val height: Int,
    private val activity: OverlayToolActivity
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        try {

            var targetWidth = width
            var targetHeight = height

            val sourceWidth = bitmap.width
            val sourceHeight = bitmap.height

            // A square source takes this branch. Example: an 800x800 source in a 720x1280 box
            // gives a height of 800*720/800 = 720, so the output is 720x720.
            if (sourceWidth >= sourceHeight) {

                val scaledHeight = (sourceHeight * targetWidth) / sourceWidth

                if (scaledHeight > targetHeight) {

                    // Example of the overflow case: a 1600x1200 source in a 400x200 box gives a
                    // height of 300, which is more than 200. The width becomes 400*200/300 = 266
                    // (truncated), and the output is 266x200.
                    targetWidth = (targetWidth * targetHeight) / scaledHeight

                } else {
                    targetHeight = scaledHeight
                }

            } else {

                // Example: a 900x1600 source in a 1000x800 box gives a width of 900*800/1600 =
                // 450, which fits, so the output is 450x800.
                val scaledWidth = (sourceWidth * targetHeight) / sourceHeight

                if (scaledWidth > targetWidth) {

                    targetHeight = (targetHeight * targetWidth) / scaledWidth

                } else {
                    targetWidth = scaledWidth
                }
            }

            // createScaledBitmap throws for a width or height of 0 or less, for example when a
            // zero-sized box is passed in. The catch block below then shows the message.
            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                targetHeight,
                true
            )

            activity.showScaledBitmap(resizedBitmap)

        } catch (e: Exception) {

            val message = activity.getString(R.string.select_image_first)

            val toast = Toast(activity)
            toast.setDuration(0)
            toast.setGravity(
                Gravity.CENTER,
                0,
                0
            )

            // The layout is inflated with no parent, so it stands alone as the toast's view.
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
