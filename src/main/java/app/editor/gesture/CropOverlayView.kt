package app.editor.gesture

import android.content.Context
import android.graphics.RectF
import android.view.View

/**
 * The crop window overlay of a vendored image cropper, as ToolScaleListener kind 1 (its pinch-resize of the
 * crop window) reads it. The app's crop screen uses the served cropper (com.canhub.cropper), which keeps this
 * gesture inside; nothing in the app creates kind 1.
 */
abstract class CropOverlayView(context: Context) : View(context) {
    /** The crop window: its current rectangle, the largest allowed size, and the rectangle to set. */
    interface CropBounds {
        /**
         * May return null, unlike cropRect; readers must handle that.
         */
        fun currentRect(): RectF?
        fun maxWidth(): Float
        fun maxHeight(): Float
        /**
         * The rectangle the resize gesture writes.
         */
        val cropRect: RectF
    }

    abstract val cropBounds: CropBounds
}
