package events

/** A "work finished" notice (StickerGestureHandler's library part); nothing in the app sends it. */
interface StickerLifecycle {
    fun onDone()
}
