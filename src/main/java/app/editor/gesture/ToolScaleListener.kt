/*
 * Routes pinch gestures to one of three views chosen by the integer kind. Kind 0 zooms a BlurView
 * by changing its transform matrix within its min and max scale. Kind 1 rebuilds a
 * CropOverlayView's crop rectangle from the finger span. Any other kind forwards the raw factor to
 * a GestureCropImageView. Only kind 0 also overrides begin and end: begin changes the view's mode
 * and stops drawing, and end rescales the brush for the new zoom. Every callback casts the view,
 * so a kind that does not match the view's real type throws a ClassCastException.
 */
package app.editor.gesture

import android.view.ScaleGestureDetector
import android.view.View
import app.imageutils.BitmapFileUtils
import com.yalantis.ucrop.view.GestureCropImageView
import naveen.LovelyRose.editor.blur.BlurView
import app.editor.gesture.CropOverlayView

/**
 * Scale gesture listener for [BlurView], [CropOverlayView] and [GestureCropImageView]; [kind] selects the view.
 */
class ToolScaleListener(val view: View, val kind: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return when(kind) {
            0 -> {
                (view as BlurView).apply {
                    // A mode of 1 or 3 becomes 3, and any other mode becomes 2.
                    mode =
                if (mode == 1 || mode == 3) 3 else 2
                    // The touch listener paints drawPath onto the canvas on release only while
                    // isDrawing is true, so clearing it here keeps the pinch from being committed
                    // as a stroke.
                    isDrawing = false
                }
                true
            }
            else -> super.onScaleBegin(detector)
        }
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when(kind) {
            0 -> {
                // This is a var because the clamping below replaces it with the ratio that lands
                // exactly on the bound.
                var scaleFactor = detector.scaleFactor
                (view as BlurView).apply {
                    val origScale = currentScale
                    currentScale *= scaleFactor
                    // For example, a scale of 4 with maxScale 5 and a factor of 1.5 gives 6, so
                    // currentScale becomes 5 and the matrix is scaled by 5 / 4 = 1.25.
                    when {
                        currentScale > maxScale -> {
                            currentScale = maxScale
                            scaleFactor = maxScale / origScale
                        }
                        currentScale < minScale -> {
                            currentScale = minScale
                            scaleFactor = minScale / origScale
                        }
                    }
                    // While the scaled image is no larger than the view in either dimension, it
                    // zooms about the view centre; otherwise it zooms about the fingers.
                    if (scaledWidth * currentScale <= viewWidth ||  scaledHeight * currentScale <= viewHeight) {
                        transformMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f)
                    } else {
                        transformMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                    }
                    // The touch listener reads these cached values to map touches into image
                    // coordinates.
                    transformMatrix.getValues(matrixValues)
                }
                true
            }

            1 -> {
                (view as CropOverlayView).apply {
                    cropBounds.let { bounds ->
                        val mCropRect = bounds.currentRect()
                        val focusX = detector.focusX
                        val focusY = detector.focusY
                        val spanX = detector.currentSpanX
                        val spanY = detector.currentSpanY

                        // The new rectangle is centred on the focus and sized by the span,
                        // whatever the old rectangle's size was. For example, focus (200, 300)
                        // with span 100 by 80 gives (150, 260, 250, 340). A frame that would leave
                        // the bounds or have no width is ignored, and the crop stays as it was.
                        val newHalfWidth = spanX / 2
                        val newHalfHeight = spanY / 2
                        val left = focusX - newHalfWidth
                        val top = focusY - newHalfHeight
                        val right = focusX + newHalfWidth
                        val bottom = focusY + newHalfHeight
                        if (left < right
                            && top <= bottom
                            && left >= 0
                            && right <= bounds.maxWidth()
                            && top >= 0
                            && bottom <= bounds.maxHeight()) {
                            // If currentRect() returns null, the !! throws a NullPointerException.
                            mCropRect!!.set(left, top, right, bottom)
                            bounds.cropRect.set(mCropRect)
                            invalidate()
                        }
                    }
                }
                true
            }

            else -> {
                (view as GestureCropImageView).apply {
                    // The factor is not clamped here.
                    postScale(
                        detector.scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                }
                true
            }
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when(kind) {
            0 -> {
                // Brush radius follows the size slider, corrected for the current zoom
                val radius = BitmapFileUtils.getSizeSeekBar().value + 10
                (view as BlurView).apply {
                    // For example, slider 30 at scale 2 gives a radius of (30 + 10) / 2 = 20.
                    setBrushRadius(radius / currentScale)
                    updateBrushSize()
                }
            }
            else -> super.onScaleEnd(detector)
        }
    }
}
