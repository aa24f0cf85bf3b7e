package naveen.LovelyRose.activities.tools

import filters.FilterSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.Photify
import org.wysaid.nativePort.CGEImageHandler

/**
 * The splash square tool's start, off the main thread: the shared picture and a grey copy of it
 * ("@adjust saturation 0", as the swap button makes it). As the swap button's not-swapped state
 * shows them, the square gets the grey copy and the background the colour picture; then the square
 * editor is made and attached (splashSquareToolPostCoroutine).
 */
suspend fun SplashSquareToolLoader(activity: SplashSquareToolActivity) {
    // With no shared picture, the screen is left untouched.
    val source = Photify.currentBitmap ?: return
    val session = FilterSession.getInstance()
    // The handler works only between begin and end of the shared session.
    session.begin()
    val handler = CGEImageHandler()
    handler.initWithBitmap(source)
    handler.setFilterWithConfig("@adjust saturation 0")
    handler.processFilters()
    // The result is read before release, which ends the handler's use.
    val grey = handler.resultBitmap
    handler.release()
    session.end()
    withContext(Dispatchers.Main) {
        // A null binding means the screen is gone, so nothing is set.
        val binding = activity.binding ?: return@withContext
        activity.sourceBitmap = source
        activity.previewBitmap = grey
        binding.squareView.setImageBitmap(grey)
        binding.imageView.setImageBitmap(source)
        // The editor is made only after the square shows the grey copy.
        activity.squareEditor = SquareEditor(binding.squareView)
        activity.splashSquareToolPostCoroutine()
    }
}
