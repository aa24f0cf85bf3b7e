package naveen.LovelyRose.activities.tools

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressToolActivity.compressToolFileRunCoroutine(file: File) {
    try {
        // Any exception, including a bad cast, is routed to the shared error handler.
        val imageFile = withContext(Dispatchers.IO) {
            compressToolFileCoroutine(file) as File
        }

        onQualityCompressDone(imageFile)

    } catch (e: Exception) {
        compressToolErrorCoroutine()
    }
}
