/*
 * Loads the image at path as a Bitmap through Glide; get() blocks until loading finishes, so the
 * function never actually suspends.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import com.bumptech.glide.Glide

class DecodeBitmapFromPath(
    private val activity: EraseToolActivity,
    private val path: String
) {
    suspend operator fun invoke(): Bitmap? {
        val manager = Glide.with(activity)
        val request = manager.asBitmap().load(path)
        val target = request.submit()
        return target.get()
    }
}
