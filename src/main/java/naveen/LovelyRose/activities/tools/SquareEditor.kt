/*
 * Turns touches on an image view into edits of a SquareView's square. A ScaleGestureDetector
 * passes pinch factors to scaleSquareBy, while the deltas of one tracked finger go to
 * moveSquareBy. lastX, lastY and pointerId carry that finger from one event to the next. attachTo
 * installs the handling and replaces any touch listener the view already had.
 */
package naveen.LovelyRose.activities.tools

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import naveen.LovelyRose.views.SquareView

/**
 * The square tools' editor: a drag on the picture it is attached to moves the style square of
 * [squareView], a pinch scales it.
 */
class SquareEditor(private val squareView: SquareView) {
    private var lastX = 0f
    private var lastY = 0f
    private var pointerId = -1

    @SuppressLint("ClickableViewAccessibility")
    fun attachTo(imageView: ImageView) {
        val scaleDetector = ScaleGestureDetector(
            imageView.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    squareView.scaleSquareBy(detector.scaleFactor)
                    return true
                }
            }
        )
        imageView.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    pointerId = event.getPointerId(0)
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val index = event.findPointerIndex(pointerId)
                    // One finger moves the square; while two are down only the pinch acts.
                    if (index >= 0 && event.pointerCount == 1) {
                        squareView.moveSquareBy(event.getX(index) - lastX, event.getY(index) - lastY)
                    }
                    // The last position is updated during a pinch too, so when one finger remains
                    // the drag continues from where it is, without a jump.
                    if (index >= 0) {
                        lastX = event.getX(index)
                        lastY = event.getY(index)
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // The finger left behind becomes the one that drags.
                    val up = event.actionIndex
                    if (event.getPointerId(up) == pointerId) {
                        // Only pointers 0 and 1 are considered: if pointer 0 lifts, pointer 1
                        // takes over; otherwise pointer 0 does.
                        val other = if (up == 0) 1 else 0
                        pointerId = event.getPointerId(other)
                        lastX = event.getX(other)
                        lastY = event.getY(other)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pointerId = -1
            }
            true
        }
    }
}
