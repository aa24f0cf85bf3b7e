package ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import naveen.LovelyRose.Photify
import naveen.LovelyRose.activities.screens.EditorImageActivity

/**
 * One listener class serves two callers; kind 0 reads Photify.currentBitmap and any other value reads
 * EditorImageActivity.DEFAULT_INDEX, so class initialization runs once ads are ready.
 */
class InitCompleteListener(val kind: Int) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus?) {
        when (kind) {
            0 -> {
                // Only reads the static field; nothing else is done on completion
                val sharedBitmap = Photify.currentBitmap
            }
            else -> {
                // Only reads the static field; nothing else is done on completion
                val defaultIndex = EditorImageActivity.DEFAULT_INDEX
            }
        }
    }
}
