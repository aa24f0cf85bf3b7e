package app.decode

import android.graphics.Bitmap
import app.pools.BitmapStream

/**
 * The decode callbacks ActionHandler answers as Glide's StreamBitmapDecoder does: after a decode
 * ([writeBitmap]) and after the bounds were read ([resetCount]).
 */
interface DecodeCallbacks {
    /**
     * bitmap may be null; implementations must accept that.
     */
    fun writeBitmap(pool: BitmapStream, bitmap: Bitmap?)

    fun resetCount()
}
