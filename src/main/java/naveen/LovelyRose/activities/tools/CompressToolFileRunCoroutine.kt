package naveen.LovelyRose.activities.tools

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressToolActivity.compressToolFileRunCoroutine(file: File) {
    try {
        // Any exception but the cancellation of a closed screen, a bad cast included, is routed to
        // the shared error handler.
        val imageFile = withContext(Dispatchers.IO) {
            compressToolFileCoroutine(file) as File
        }

        onQualityCompressDone(imageFile)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        compressToolErrorCoroutine()
    }
}
