package app.images

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves a picture for the wallpaper cropper. */
object CropPictureSaver {
    /** Writes [bitmap] as a JPEG into the app's files and returns the file's path. */
    fun saveBitmap(bitmap: Bitmap, context: Context): String {
        // The millisecond timestamp keeps names apart; two saves in the same millisecond write to
        // the same file.
        val file = File(context.filesDir, "wallpaper_" + System.currentTimeMillis() + ".jpg")
        // Quality 100; use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }
}
