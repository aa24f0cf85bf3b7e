/*
 * Prepares a picked picture as the mosaic view's item: its longer side is set to 200 pixels, even
 * when the picture is smaller, and the result is passed to setMosaicItem. On any exception, a
 * short centred toast asks the user to select an image first.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import naveen.LovelyRose.R
import android.widget.TextView
import android.widget.Toast

fun MosaicToolActivity.loadMosaicItem(item: Bitmap) {
    try {
        val selectedBitmap = item
        val maxSize = 200
        val width = selectedBitmap.width
        val height = selectedBitmap.height
        val finalWidth: Int
        val finalHeight: Int
        // Fit the bitmap into a maxSize x maxSize box, keeping its aspect ratio
        if (width >= height) {
            finalWidth = maxSize
            finalHeight = height * maxSize / width
            if (finalHeight > maxSize) {
                val cappedWidth = finalWidth * maxSize / finalHeight
                val cappedHeight = maxSize
                val scaledBitmap =
                    Bitmap.createScaledBitmap(selectedBitmap, cappedWidth, cappedHeight, true)
                binding.mosaicView.setMosaicItem(scaledBitmap)
                return
            }
        } else {
            val scaledFinalWidth = width * maxSize / height
            if (scaledFinalWidth > maxSize) {
                val cappedWidth = maxSize
                val cappedHeight = maxSize * maxSize / scaledFinalWidth
                val scaledBitmap =
                    Bitmap.createScaledBitmap(selectedBitmap, cappedWidth, cappedHeight, true)
                binding.mosaicView.setMosaicItem(scaledBitmap)
                return
            }
            finalWidth = scaledFinalWidth
            finalHeight = maxSize
        }
        val scaledBitmap =
            Bitmap.createScaledBitmap(selectedBitmap, finalWidth, finalHeight, true)
        binding.mosaicView.setMosaicItem(scaledBitmap)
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
