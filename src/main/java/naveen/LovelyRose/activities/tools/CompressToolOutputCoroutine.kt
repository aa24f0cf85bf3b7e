package naveen.LovelyRose.activities.tools

import files.FileUtils
import java.io.File
import java.util.UUID

suspend fun CompressToolActivity.compressToolOutputCoroutine(file: File): Any {
    // A random UUID suffix keeps repeated saves from overwriting each other.
    val outputFileName = "${getString(2131951667)}_${UUID.randomUUID()}"

    return FileUtils.saveImage(
        this@compressToolOutputCoroutine,
        file,
        outputFileName
    )
}
