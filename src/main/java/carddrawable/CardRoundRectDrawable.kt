package carddrawable

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The rounded card background with its shadow settings (the shape of cardview's package-private
 * RoundRectDrawable): changing a setting is followed by [updateBounds].
 */
abstract class CardRoundRectDrawable : Drawable() {
    /**
     * Plain fields without setters: assigning one invalidates nothing, so calling updateBounds and
     * redrawing is the caller's job.
     */
    var maxElevation: Float = 0f
    var useCompatPadding: Boolean = false
    var preventCornerOverlap: Boolean = false
    var radius: Float = 0f

    /** Recomputes the drawn rectangle from [bounds], or from the current bounds when null. */
    abstract fun updateBounds(bounds: Rect?)
}
