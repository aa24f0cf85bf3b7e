package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * The app's one loader of pictures from the bundled assets and from content URIs (gallery picks).
 */
object BitmapLoader {

    /** Decodes the asset at [path] (e.g. "frame/style_1.webp"); a missing asset throws IOException. */
    @JvmStatic
    fun getBitmapFromAsset(context: Context, path: String): Bitmap =
        context.assets.open(path).use { stream ->
            BitmapFactory.decodeStream(stream)
                ?: throw IllegalArgumentException("Cannot decode asset $path")
        }

    /** Decodes a picked image; null when the URI can't be opened or holds no picture. */
    @JvmStatic
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? =
        try {
            // A null stream from openInputStream gives a null result through `?.`, and `use`
            // closes the stream even when decoding throws.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // Catches Exception only, so an OutOfMemoryError from a huge picture still propagates.
            e.printStackTrace()
            null
        }

    /**
     * The size of [bitmap] fitted inside maxWidth x maxHeight with its aspect ratio kept
     * (width, height), at least 1 x 1.
     */
    @JvmStatic
    fun getScaledSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        // Scale is the smaller ratio: 4000 x 3000 into 1080 x 1920 gives min(0.27, 0.64) = 0.27,
        // so 1080 x 810. It can exceed 1, so small pictures are enlarged.
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // coerceAtLeast(1) keeps a very thin picture from rounding to 0, a size Bitmap creation
        // rejects.
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Pair(width, height)
    }
}
