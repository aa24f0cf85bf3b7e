/*
 * Recompresses the given file to JPEG within 1920 by 1920. The quality comes from the seek bar's
 * current progress, so the slider sets the result.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import java.io.File
import naveen.LovelyRose.editor.ImageCompressor

suspend fun CompressToolActivity.compressToolFileCoroutine(file: File): Any {
    return ImageCompressor(applicationContext).apply {
        maxWidth = 1920.0f
        maxHeight = 1920.0f
        quality = binding!!.seekBar.progress
        format = Bitmap.CompressFormat.JPEG
    }.compress(file)
}
