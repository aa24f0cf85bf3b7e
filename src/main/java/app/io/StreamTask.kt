package app.io

/** The jobs app.pipeline.ActionHandler answers for the screens that create it. */
interface StreamTask {
    /** Opens the cropper on the file at the given path. */
    fun startCrop(o: Any?)

    /** Saves the picture and returns its path. */
    fun saveBitmapToPath(): Any?

    /** Adds sticker number i to the picture. */
    fun showSticker(i: Int)

    /**
     * Called when the job is done; no result is passed.
     */
    fun onComplete()
}
