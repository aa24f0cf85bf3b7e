/*
 * Writes the editor view's current bitmap as a JPEG named from the app name plus a random UUID, or
 * returns null without a bitmap.
 */
package naveen.LovelyRose.activities.screens

import java.io.File
import java.util.UUID
import naveen.LovelyRose.R
import app.pipeline.FloatUtils

suspend fun EditorImageActivity.saveBitmapToFile(): File? {
    var file: File? = null
    val bitmap = binding.editorView.currentBitmap

    if (bitmap != null) {
        file = FloatUtils.saveBitmapToPictures(this, bitmap, "jpeg", getString(R.string.app_name) + "_" + UUID.randomUUID())
    }

    return file
}
