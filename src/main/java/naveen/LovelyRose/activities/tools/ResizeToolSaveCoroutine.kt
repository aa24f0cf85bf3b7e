/*
 * Decodes imageFile scaled to the given width and height and writes it as JPEG at quality 100 into
 * a Compress cache folder, returning the new file.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import app.imageutils.BitmapFileUtils
import java.io.File
import java.io.FileOutputStream

suspend fun ResizeToolActivity.resizeToolSaveCoroutine(width: Int, height: Int): File {
    val format = Bitmap.CompressFormat.JPEG
    val bitmapConfig = Bitmap.Config.ARGB_8888

    // Uses the internal cache when there is no first external cache directory.
    val cacheDir = ContextCompat.getExternalCacheDirs(applicationContext).firstOrNull() ?: applicationContext.cacheDir
    val tempFolder = "${cacheDir.path}${File.separator}Compress"

    val uri = Uri.fromFile(imageFile!!)
    val output = BitmapFileUtils.createOutputPath(applicationContext, tempFolder, uri, format.name.lowercase())

    // Without an output path, the original imageFile is returned as it is.
    output?.let { it ->
        FileOutputStream(it).use { stream ->
            val bitmap = BitmapFileUtils.decodeScaledBitmap(applicationContext, uri, width, height, bitmapConfig)
            bitmap!!.compress(format, 100, stream)
        }

        return File(it)
    }

    return imageFile!!
}
