/*
 * Provides one touch listener whose kind picks the target's type and its behaviour. Kind 0 paints
 * and pans a BlurView. Kinds 1 to 3 switch an editor activity to a before view while a finger is
 * down and restore it on release. Any other kind feeds taps to a DoubleTapHelper. For kind 0, each
 * event goes first to the view's scaleDetector, so the ToolScaleListener callbacks run before the
 * path logic. The touch point is then mapped into image coordinates, and the event updates three
 * paths: currentPath holds the brush circle, previewPath holds screen points, and drawPath holds
 * image points that are painted onto mainCanvas on release.
 */
package app.editor.gesture

import android.graphics.BlurMaskFilter
import android.graphics.Matrix
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import naveen.LovelyRose.activities.tools.AdjustmentToolActivity
import naveen.LovelyRose.activities.tools.FilterToolActivity
import naveen.LovelyRose.activities.tools.OverlayToolActivity
import naveen.LovelyRose.editor.blur.BlurView
import touch.DoubleTapHelper
import kotlin.math.abs

/**
 * Touch listener shared by the editor tools; [kind] selects how [target] reacts.
 */
class ToolTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                (target as BlurView).apply {
                    scaleDetector.onTouchEvent(event)
                    pointerCount = event.pointerCount
                    touchPoint.set(event.x, event.y - 30.0f)
                    // Touch point mapped into image coordinates
                    drawX = (touchPoint.x - matrixValues[2]) / matrixValues[0]
                    // These undo a scale-and-translate matrix using the Matrix indices 0 and 4 for
                    // scale and 2 and 5 for translation. For example, x 300 with translation 100
                    // and scale 2 gives drawX 100. Rotation and skew are ignored.
                    drawY = (touchPoint.y - matrixValues[5]) / matrixValues[4]
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // While the finger is down, the paint is scaled by brushScale and its
                            // shader follows transformMatrix, so the preview matches the screen.
                            drawPaint.strokeWidth = brushSize * BlurView.brushScale
                            drawPaint.maskFilter =
                                BlurMaskFilter(BlurView.brushScale * 30.0f, BlurMaskFilter.Blur.NORMAL)
                            drawPaint.shader.setLocalMatrix(transformMatrix)
                            lastPoint.set(touchPoint)
                            downPoint.set(lastPoint)
                            // Drawing starts only outside modes 1 and 3; the scale listener can
                            // set mode 3 on pinch start.
                            if (mode != 1 && mode != 3) {
                                isDrawing = true
                            }
                            currentPath.reset()
                            currentPath.moveTo(touchPoint.x, touchPoint.y)
                            currentPath.addCircle(
                                touchPoint.x,
                                touchPoint.y,
                                brushSize * BlurView.brushScale / 2.0f,
                                Path.Direction.CW
                            )
                            drawPath.moveTo(drawX, drawY)
                            previewPath.moveTo(touchPoint.x, touchPoint.y)
                            updatePreview()
                        }

                        MotionEvent.ACTION_UP -> {
                            // In mode 1, moves pan transformMatrix without refreshing
                            // matrixValues, so the values are refreshed here for the next mapping.
                            if (mode == 1) {
                                transformMatrix.getValues(matrixValues)
                            }
                            // The distances are truncated to whole pixels, so movement under 3
                            // pixels on both axes counts as a click.
                            val dx = abs(touchPoint.x - downPoint.x).toInt()
                            val dy = abs(touchPoint.y - downPoint.y).toInt()
                            if (dx < 3 && dy < 3) {
                                performClick()
                            }
                            if (isDrawing) {
                                // drawPath is in image coordinates, so the stroke is painted at
                                // unscaled width with an identity shader matrix.
                                drawPaint.strokeWidth = brushSize
                                drawPaint.maskFilter = BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL)
                                drawPaint.shader.setLocalMatrix(Matrix())
                                mainCanvas.drawPath(drawPath, drawPaint)
                            }
                            currentPath.reset()
                            drawPath.reset()
                            previewPath.reset()
                            isDrawing = false
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Otherwise the drag pans the image. A pan needs one pointer in both
                            // this event and the last one, so the image does not jump when a pinch
                            // ends.
                            if (mode != 1 && mode != 3 && isDrawing) {
                                currentPath.reset()
                                currentPath.moveTo(touchPoint.x, touchPoint.y)
                                currentPath.addCircle(
                                    touchPoint.x,
                                    touchPoint.y,
                                    brushSize * BlurView.brushScale / 2.0f,
                                    Path.Direction.CW
                                )
                                drawPath.lineTo(drawX, drawY)
                                previewPath.lineTo(touchPoint.x, touchPoint.y)
                                updatePreview()
                            } else {
                                // Single-finger drag pans the image
                                if (lastPointerCount == 1 && pointerCount == 1) {
                                    transformMatrix.postTranslate(
                                        touchPoint.x - lastPoint.x,
                                        touchPoint.y - lastPoint.y
                                    )
                                }
                                // lastPoint is updated even when no pan happens, so the next pan
                                // starts from here.
                                lastPoint.set(touchPoint.x, touchPoint.y)
                            }
                        }

                        MotionEvent.ACTION_POINTER_UP -> {
                            if (mode == 2) {
                                // This undoes the mode 2 that the scale listener sets when a pinch
                                // begins.
                                mode = 0
                            }
                        }
                    }
                    // Stored for the next event's single-pointer check.
                    lastPointerCount = pointerCount
                    imageMatrix = transformMatrix
                    invalidate()
                }
                true
            }

            1 -> {
                ((target as AdjustmentToolActivity).filterGroup.filters.isNotEmpty()).also {
                    if (it) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                target.binding.gpuImageView.filter =
                                    target.brightnessFilter
                            }

                            MotionEvent.ACTION_UP -> {
                                target.binding.gpuImageView.filter = target.filterGroup
                                v.performClick()
                            }

                            else -> return false
                        }
                    }
                }
            }

            2 -> {
                (target as FilterToolActivity).let { activity ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The lookup filter has zero intensity while the finger is down. On
                            // release it takes the seek bar progress times 0.01, so 75 gives 0.75.
                            activity.initLookupFilter(0.0f)
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            activity.initLookupFilter(
                                activity.binding.seekBar.progress * 0.01f
                            )
                            v.performClick()
                            true
                        }

                        else -> false
                    }
                }
            }

            3 -> {
                val activity = target as OverlayToolActivity
                when (event.action) {
                    // The overlay image is hidden while the finger is down.
                    MotionEvent.ACTION_DOWN -> activity.binding.secondImage.alpha = 0.0f
                    MotionEvent.ACTION_UP -> activity.binding.secondImage.alpha = 1.0f
                }
                true
            }

            else -> {
                (target as DoubleTapHelper).apply {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A tap more than 300 ms after the previous one is not a repeat
                        val elapsed = System.currentTimeMillis() - lastTapTime
                        // A negative gap, as when the clock moves backward, also clears the flag.
                        // onTap therefore sees tappedRecently as true only for a second tap within
                        // 300 ms.
                        if (elapsed !in 0L..300L) {
                            tappedRecently = false
                        }
                        onTap()
                        tappedRecently = true
                        lastTapTime = System.currentTimeMillis()
                    }
                }
                // Returning false leaves the event to the view's own touch handling.
                false
            }
        }
    }
}
