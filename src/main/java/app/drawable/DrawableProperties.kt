package app.drawable

import android.graphics.ColorFilter

/**
 * The drawable properties FloatUtils.applyDrawableProperties applies, as Fresco's DrawableProperties
 * keeps them (its fields are private): -1 marks a property that was never set; dither and
 * filterBitmap are 0 for false and 1 for true.
 */
class DrawableProperties {
    var alpha: Int = -1
    /**
     * Separate flag, so that a null colorFilter can be a set value that clears the filter.
     */
    var isColorFilterSet: Boolean = false
    var colorFilter: ColorFilter? = null
    var dither: Int = -1
    var filterBitmap: Int = -1
}
