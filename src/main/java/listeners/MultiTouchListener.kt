package listeners

import android.content.Context
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Lets the user move a view with one finger and move, pinch-zoom and rotate it with two (the cut-out
 * over a background, the photo under a frame, the neon subject). The view's translation, scale
 * and rotation change; its layout does not.
 */
class MultiTouchListener(context: Context) : View.OnTouchListener {

    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var lastPointerCount = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Work in the parent's coordinates, which do not move with the view.
        val e = MotionEvent.obtain(event)
        // The view's own coordinates shift as its translation, scale and rotation change, so
        // deltas taken in them would fight the move. The copy is transformed so the original event
        // stays untouched.
        e.transform(view.matrix)
        try {
            val count = e.pointerCount
            val x: Float
            val y: Float
            if (count >= 2) {
                x = (e.getX(0) + e.getX(1)) / 2f
                y = (e.getY(0) + e.getY(1)) / 2f
            } else {
                x = e.getX(0)
                y = e.getY(0)
            }
            val action = e.actionMasked
            // When the finger count changes, the midpoint jumps between one finger and two
            // fingers. That event only records a new baseline, so the view does not leap.
            val restart = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP || count != lastPointerCount
            if (action == MotionEvent.ACTION_MOVE && !restart) {
                view.translationX += x - lastX
                view.translationY += y - lastY
                if (count >= 2) {
                    val span = span(e)
                    // A zero span would divide by zero. For example, span 200 after 100 at scale
                    // 1.5 gives 3.
                    if (lastSpan > 0f && span > 0f) {
                        // Scale stays within 0.3 to 10. X and Y are kept equal.
                        val scale = (view.scaleX * span / lastSpan).coerceIn(MIN_SCALE, MAX_SCALE)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    view.rotation += angle(e) - lastAngle
                }
            }
            lastX = x
            lastY = y
            if (count >= 2) {
                lastSpan = span(e)
                lastAngle = angle(e)
            }
            // After a lifted finger the next move only records the remaining pointers.
            lastPointerCount = when (action) {
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 0
                else -> count
            }
        } finally {
            // The copy from obtain goes back to the pool even if a step throws.
            e.recycle()
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private fun span(e: MotionEvent) = hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0))

    private fun angle(e: MotionEvent) =
        Math.toDegrees(atan2((e.getY(1) - e.getY(0)).toDouble(), (e.getX(1) - e.getX(0)).toDouble())).toFloat()

    private companion object {
        const val MIN_SCALE = 0.3f
        const val MAX_SCALE = 10f
    }
}
