/*
 * Decodes in two passes: one reads only the size, and a subsampled one decodes close to the
 * target. A single matrix then applies the exact fit scale and the EXIF rotation before the result
 * is written. The settings are plain mutable fields, read on each compress call.
 */
package naveen.LovelyRose.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.imageutils.calculateInSampleSize
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Compresses a picture file: decodes it no larger than needed, scales it to fit inside
 * [maxWidth] x [maxHeight] keeping its ratio, turns it upright from its EXIF orientation, and writes
 * it with [format] at [quality] into the app's cache ("compressor/"). Blocking: call it off the main
 * thread.
 */
class ImageCompressor(private val context: Context) {
    var maxWidth: Float = 1920f
    var maxHeight: Float = 1920f
    var quality: Int = 80
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    @Throws(IOException::class)
    fun compress(file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // The bounds pass decodes no pixels; a size of zero or less means the file is not a
        // decodable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not a picture: ${file.path}")

        val sample = calculateInSampleSize(maxWidth.toInt(), maxHeight.toInt(), bounds)
        val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode ${file.path}")

        // The scale is at most 1, so small pictures are never enlarged. For a 4000x3000 decode it
        // is min(1, 0.48, 0.64) = 0.48, giving 1920x1440.
        val scale = minOf(1f, maxWidth / decoded.width, maxHeight / decoded.height)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        // The rotation comes after the scale, so a picture marked 90 degrees and fitted to
        // 1920x1440 comes out 1440x1920.
        matrix.postRotate(degrees)
        // When there is nothing to change, the decoded bitmap is written as it is, with no extra
        // copy.
        val result = if (scale == 1f && degrees == 0f) decoded
        else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)

        val dir = File(context.cacheDir, "compressor").apply { mkdirs() }
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        // The output keeps the source's base name, so two sources with the same name write to the
        // same cache file.
        val out = File(dir, file.nameWithoutExtension + "." + extension)
        FileOutputStream(out).use { stream ->
            if (!result.compress(format, quality, stream)) throw IOException("Cannot write ${out.path}")
        }
        return out
    }
}
