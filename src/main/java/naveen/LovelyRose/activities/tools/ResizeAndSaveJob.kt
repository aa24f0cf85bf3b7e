package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resizeAndSave(activity: ResizeToolActivity) {
    try {
        // Compression runs on IO. showResult then runs back on the caller's dispatcher and may
        // receive null.
        val file = withContext(Dispatchers.IO) { compressResizedImage(activity) }
        activity.showResult(file)
    }
    catch (e: CancellationException) {
        throw e
    }
    catch (e: Exception) {
        // Any exception but the cancellation of a closed screen, a null sourceFile included, ends
        // in showError.
        activity.showError()
    }
}
