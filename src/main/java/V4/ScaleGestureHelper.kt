package V4

import android.view.MotionEvent
import android.view.View
import naveen.LovelyRose.editor.PathDrawView
import kotlin.math.atan2
import kotlin.math.hypot

/** The erase canvas whose limits and switches a pinch on its parent follows. */
class ScaleListener(@JvmField val view: PathDrawView)

/**
 * Pinch-zoom, rotate and pan of a view with two fingers (one finger too when [panWithOneFinger]):
 * each event's change in finger distance, angle and midpoint is applied to the target's scale
 * (kept within the canvas's minimum and maximum scale), rotation and translation, as far as the
 * canvas's scale/rotate/translate switches allow.
 */
class ScaleGestureHelper(
    private val listener: ScaleListener,
    private val panWithOneFinger: Boolean = false,
) {
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastCount = 0

    fun handleTouch(target: View, event: MotionEvent): Boolean {
        val canvas = listener.view
        val count = event.pointerCount
        // Lifting the fingers or a cancel resets lastCount, so the next touch starts a new step
        // instead of moving from old values.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            lastCount = 0
            return false
        }
        // With one finger and no one-finger pan, the event is not consumed, but the count is kept
        // so a second finger starts fresh.
        if (count < 2 && !panWithOneFinger) {
            lastCount = count
            return false
        }
        // Midpoint, distance and angle of the first two fingers (or the single finger's position).
        val x = if (count >= 2) (event.getX(0) + event.getX(1)) / 2f else event.getX(0)
        val y = if (count >= 2) (event.getY(0) + event.getY(1)) / 2f else event.getY(0)
        val span = if (count >= 2) hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) else 0f
        val angle = if (count >= 2) {
            Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
        } else {
            0f
        }
        // A change in the number of fingers starts a new step, so nothing jumps.
        if (count == lastCount && event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (canvas.scaleEnabled && count >= 2 && lastSpan > 0f) {
                // Example: fingers spreading from 100 px to 150 px at scale 2 give 3, then clamped
                // to the canvas limits; lastSpan > 0 avoids dividing by zero.
                val scale = (target.scaleX * span / lastSpan).coerceIn(canvas.minimumScale, canvas.maximumScale)
                target.scaleX = scale
                target.scaleY = scale
            }
            if (canvas.rotateEnabled && count >= 2) {
                target.rotation = target.rotation + (angle - lastAngle)
            }
            if (canvas.translateEnabled) {
                // The event coordinates are the canvas's own, which the target's scale stretches.
                target.translationX = target.translationX + (x - lastX) * target.scaleX
                target.translationY = target.translationY + (y - lastY) * target.scaleY
            }
        }
        // Stored on every handled event, including down and pointer events, so the next move
        // measures from here.
        lastSpan = span
        lastAngle = angle
        lastX = x
        lastY = y
        lastCount = count
        return true
    }
}
