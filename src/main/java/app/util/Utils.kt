package app.util

import android.content.Context
import android.graphics.Bitmap
import com.facebook.common.internal.Preconditions
import imaging.BitmapLoader

/** Helpers of ActionHandler's sticker and cache jobs. */
object Utils {
    /** Throws IllegalStateException when [condition] is false (Fresco's Preconditions.checkState). */
    fun check(condition: Boolean) = Preconditions.checkState(condition)

    /** Decodes the asset at [path] (the shared asset loader). */
    fun loadBitmap(context: Context, path: String): Bitmap = BitmapLoader.getBitmapFromAsset(context, path)
}
