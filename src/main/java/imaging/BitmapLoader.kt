package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * The app's one loader of pictures from the bundled assets and from content URIs (gallery picks).
 * The tool screens, the sticker and wallpaper code call it under several member names; they all
 * decode the same way.
 */
object BitmapLoader {

    /** Decodes the asset at [path] (e.g. "frame/style_1.webp"); a missing asset throws IOException. */
    @JvmStatic
    fun getBitmapFromAsset(context: Context, path: String): Bitmap =
        context.assets.open(path).use { stream ->
            BitmapFactory.decodeStream(stream)
                ?: throw IllegalArgumentException("Cannot decode asset $path")
        }

    @JvmStatic
    fun load(context: Context, path: String): Bitmap = getBitmapFromAsset(context, path)

    @JvmStatic
    fun loadAsset(context: Context, path: String): Bitmap = getBitmapFromAsset(context, path)

    @JvmStatic
    fun loadFromAssets(context: Context, path: String): Bitmap = getBitmapFromAsset(context, path)

    @JvmStatic
    fun loadAssetBitmap(context: Context, path: String): Bitmap = getBitmapFromAsset(context, path)

    /** Decodes a picked image; null when the URI can't be opened or holds no picture. */
    @JvmStatic
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? =
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * The size of [bitmap] fitted inside maxWidth x maxHeight with its aspect ratio kept
     * (width, height), at least 1 x 1.
     */
    @JvmStatic
    fun getScaledSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Pair(width, height)
    }
}
