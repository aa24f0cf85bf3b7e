package watermark

import imageload.Key
import java.io.File

/** A disk-cache lookup by key (StickerGestureHandler's library part answers none). */
interface WatermarkController {
    /**
     * null means there is no file for the key.
     */
    fun resolveFile(key: Key): File?
}
