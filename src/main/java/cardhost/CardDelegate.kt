package cardhost

import android.graphics.drawable.Drawable
import android.view.View

/** The card a shadow drawable belongs to (the shape of cardview's package-private CardViewDelegate). */
interface CardDelegate {
    val background: Drawable
    val cardView: View

    /**
     * Takes whole pixels, so the float paddings from ShadowPadding must be rounded first.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
