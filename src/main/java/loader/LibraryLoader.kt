package loader

/** Loads a native library by name (StickerGestureHandler's library part, through SoLoader). */
interface LibraryLoader {
    /**
     * The Boolean tells the caller whether the library was loaded.
     */
    fun loadLibrary(libName: String): Boolean
}
