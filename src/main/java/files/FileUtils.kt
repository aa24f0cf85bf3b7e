package files

import android.content.Context
import app.pipeline.FloatUtils
import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Copies [file] into the shared Pictures/<app name>/ folder as [name] (the MediaStore copy of
     * [FloatUtils.copyFileToPictures]) and returns the saved file; throws when it can't be saved.
     */
    @JvmStatic
    fun saveImage(context: Context, file: File, name: String): File =
        FloatUtils.copyFileToPictures(context, file, name) ?: throw IOException("Cannot save $name")
}
