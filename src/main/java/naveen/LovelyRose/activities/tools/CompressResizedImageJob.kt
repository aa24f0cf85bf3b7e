package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import java.io.File
import naveen.LovelyRose.editor.ImageCompressor

/**
 * Compresses the resize tool's source file on the calling thread. resizeAndSave calls it on
 * Dispatchers.IO.
 */
fun compressResizedImage(activity: ResizeToolActivity): File? {
    val context = activity.applicationContext
    val compressor = ImageCompressor(context)
    // Caps both sides at 1920 px. The output is JPEG at quality 90.
    compressor.maxWidth = 1920.0f
    compressor.maxHeight = 1920.0f
    compressor.quality = 90
    compressor.format = Bitmap.CompressFormat.JPEG
    // Throws NullPointerException when imageFile is unset. resizeAndSave catches that and calls
    // showError.
    return compressor.compress(activity.imageFile!!)
}
