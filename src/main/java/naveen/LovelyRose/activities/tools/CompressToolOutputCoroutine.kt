/*
 * Saves the file through FileUtils.saveImage under the app name plus a random UUID, so repeated
 * saves get distinct names.
 */
package naveen.LovelyRose.activities.tools

import naveen.LovelyRose.R
import files.FileUtils
import java.io.File
import java.util.UUID

suspend fun CompressToolActivity.compressToolOutputCoroutine(file: File): Any {
    val outputFileName = "${getString(R.string.app_name)}_${UUID.randomUUID()}"

    return FileUtils.saveImage(
        this@compressToolOutputCoroutine,
        file,
        outputFileName
    )
}
