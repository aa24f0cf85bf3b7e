/*
 * Fills a view's outline from a target chosen by type: 0 means a CornerLayout, 1 a Chip, 2 a
 * RoundRectClip, and anything else a PathClip. The target must be of the matching class, or the
 * cast throws ClassCastException.
 */
package app.adjust

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip
import naveen.LovelyRose.views.CornerLayout
import shape.PathClip
import shape.RoundRectClip
import app.pipeline.FloatUtils

class ClipOutlineProvider<T : Any>(
    @JvmField val target: T,
    @JvmField val type: Int,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline): Unit = when (type) {
        0 -> {
            val layout = target as CornerLayout
            val radius = FloatUtils.atLeast(layout.cornerRadius, 0.0f)
            outline.setRoundRect(0, 0, layout.width, layout.height, radius)
        }

        // The elvis only fires when the chip has no drawable, and it leaves a fully transparent
        // outline.
        1 -> {
            (target as Chip).chipDrawable?.getOutline(outline) ?: outline.setAlpha(0.0f)
        }

        2 -> {
            (target as RoundRectClip).run {
                // Without a model, or with empty bounds, the outline is left as it was passed in.
                if (model != null && !bounds.isEmpty) {
                    outline.setRoundRect(
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.right.toInt(),
                        bounds.bottom.toInt(),
                        cornerRadius,
                    )
                }
            }
        }

        else -> {
            (target as PathClip).run {
                if (!path.isEmpty)
                    outline.setPath(path)
            }
        }
    }
}
