package naveen.LovelyRose.activities.screens


suspend fun EditorImageActivity.loadEditorImage() {
        // The overlay image stays hidden while the snapshot is cropped and is shown again once the
        // new source is set.
        binding.editorView.imageView.alpha = 0.0f
        setProgressVisible(true)
        // The snapshot draws the editor view, so it runs on the caller's (main) context.
        cropBlankBorders().apply {
            binding.editorView.setImageSource(this)

            binding.editorView.stickers.clear()

            binding.editorView.imageView.alpha = 1.0f
            
            setProgressVisible(false)
            
            refreshLayoutDelayed()
        }

}
