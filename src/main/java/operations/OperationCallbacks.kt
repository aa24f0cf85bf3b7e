package operations

import imageload.Key
import pipeline.PipelineConfig

/** A reset notice for a cache key (StickerGestureHandler's library part); nothing in the app sends it. */
interface OperationCallbacks {
    fun onReset(key: Key, config: PipelineConfig)

    /** A supplier of a shared default value. */
    fun get(): Any
}
