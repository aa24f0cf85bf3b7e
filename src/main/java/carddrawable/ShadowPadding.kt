/*
 * Turns shadow size and corner radius into padding, with the vertical side 1.5 times the shadow.
 */
package carddrawable

import kotlin.math.cos

/** The padding a card shadow needs (cardview's RoundRectDrawableWithShadow.calculate*Padding). */
object ShadowPadding {
    private val COS_45 = cos(Math.toRadians(45.0))

    /**
     * Example: shadow 4, radius 10, corners on gives 4 + 0.293 × 10 ≈ 6.93; vertical gives 6 +
     * 2.93 ≈ 8.93.
     */
    fun horizontal(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    fun vertical(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
