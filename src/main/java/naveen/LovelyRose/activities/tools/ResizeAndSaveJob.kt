package naveen.LovelyRose.activities.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resizeAndSave(activity: ResizeToolActivity) {
    try {
        // Compression runs on IO. showResult then runs back on the caller's dispatcher and may
        // receive null.
        val file = withContext(Dispatchers.IO) { compressResizedImage(activity) }
        activity.showResult(file)
    }
    catch (e: Exception) {
        // Any exception, including a null sourceFile, ends in showError.
        activity.showError()
    }
}
