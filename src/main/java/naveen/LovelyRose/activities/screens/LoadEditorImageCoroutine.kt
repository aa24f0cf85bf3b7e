package naveen.LovelyRose.activities.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditorImageActivity.loadEditorImage() {
        // The GL surface stays hidden while the snapshot is cropped and is shown again once the
        // new source is set.
        binding.editorView.glSurfaceView.alpha = 0.0f
        setProgressVisible(true)
        // Cropping runs on Default. The apply block resumes on the caller's context before
        // touching views.
        withContext(Dispatchers.Default) { cropBlankBorders() }.apply {
            binding.editorView.setImageSource(this)

            binding.editorView.stickers.clear()

            binding.editorView.glSurfaceView.alpha = 1.0f
            
            setProgressVisible(false)
            
            refreshLayoutDelayed()
        }

}
