/*
 * Compresses on the IO dispatcher, then passes the File to onInitialCompressDone on the calling
 * context. Other failures reach compressToolErrorCoroutine.
 */
package naveen.LovelyRose.activities.tools

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressToolActivity.compressToolRunCoroutine() {
    try {
        val imageFile = withContext(Dispatchers.IO) {
            compressToolCompressCoroutine() as File
        }

        onInitialCompressDone(imageFile)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        compressToolErrorCoroutine()
    }
}
