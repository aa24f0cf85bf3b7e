package app.pools

import android.graphics.Bitmap

/** Takes back a bitmap for reuse (the shape of Glide's BitmapPool.put). */
interface BitmapStream {
    /**
     * Takes a bitmap back for reuse; declared with a single method only.
     */
    fun put(bitmap: Bitmap)
}
