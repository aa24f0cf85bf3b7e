package naveen.LovelyRose.views

import adjust.TouchMode
import android.content.Context
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout

/**
 * The editor's pinch-zoom frame around the photo. Its touch listener (EditorTouchListener) keeps the
 * gesture state here and applies [scale] and the pan offset to [child]; a pinch changes [scale],
 * which never goes below 1.
 */
class ZoomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ScaleGestureDetector.OnScaleGestureListener {

    var scale = 1.0f
    var mode = TouchMode.NONE
    var startX = 0f
    var startY = 0f
    var dx = 0f
    var dy = 0f
    var prevDx = 0f
    var prevDy = 0f

    /** The zoomed content: the first child. */
    fun child(): View = getChildAt(0)

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    companion object {
        const val MIN_SCALE = 1.0f
        const val MAX_SCALE = 4.0f
    }
}
