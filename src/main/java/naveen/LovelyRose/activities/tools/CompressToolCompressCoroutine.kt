/*
 * Compresses imageFile to JPEG at a fixed quality of 90 within 1920 by 1920, and callers cast the
 * untyped result to File.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import naveen.LovelyRose.editor.ImageCompressor

suspend fun CompressToolActivity.compressToolCompressCoroutine(): Any {
    return ImageCompressor(applicationContext).apply {
        maxWidth = 1920.0f
        maxHeight = 1920.0f
        quality = 90
        format = Bitmap.CompressFormat.JPEG
    }.compress(imageFile!!)
}
