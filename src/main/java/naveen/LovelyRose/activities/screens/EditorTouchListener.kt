/*
 * A SET_UP_ZOOM instance, on its first touch, builds a ScaleGestureDetector with the ZoomLayout as
 * its listener. It then replaces the layout's touch listener with a ZOOM instance holding both, so
 * zoom handling is wired only when first needed. The ZOOM handler keeps the drag or pinch state in
 * the layout's own fields and feeds each event to the detector. It then clamps the offset and
 * applies the scale and translation to the layout's child.
 */
package naveen.LovelyRose.activities.screens

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import adjust.TouchMode
import naveen.LovelyRose.databinding.ActivityEditorImageBinding
import naveen.LovelyRose.views.ZoomLayout
import app.pipeline.FloatUtils

/**
 * Dispatches on type: SET_UP_ZOOM installs a zoom listener, HIDE_SHEET collapses the tools sheet, and
 * any other value acts as the ZOOM handler. target and extra are cast to the types each branch
 * expects.
 */
class EditorTouchListener(
 val type: Int,
 val target: Any,
 val extra: Any
) : View.OnTouchListener {

    companion object {
        const val SET_UP_ZOOM = 0
        const val HIDE_SHEET = 1
        const val ZOOM = 2
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {

            SET_UP_ZOOM -> {
                val layout = (target as ActivityEditorImageBinding).zoomLayout
                val activity = extra as EditorImageActivity

                val scaleDetector = ScaleGestureDetector(activity, layout)

                layout.setOnTouchListener(
                    EditorTouchListener(
                        ZOOM,
                        layout,
                        scaleDetector
                    )
                )

                // Returning false leaves this first event unconsumed; the new ZOOM listener only
                // sees the events that follow it.
                false
            }

            HIDE_SHEET -> {
                val binding = target as ActivityEditorImageBinding

                if (binding.rlTools.visibility == View.VISIBLE) {
                    val activity = extra as EditorImageActivity
                    activity.slideDown(binding.rlTools)
                }

                false
            }

            else -> {
                val layout = target as ZoomLayout
                // ACTION_MASK strips the pointer index, so any extra finger going down or up
                // matches POINTER_DOWN or POINTER_UP. A drag starts only when the view is already
                // zoomed in. startX carries the previous offset: with prevDx 100, a press at x 300
                // gives startX 200, so moving to 350 sets dx to 150.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> if (layout.scale > 1.0f) {
                        layout.mode = TouchMode.DRAG
                        layout.startX = event.x - layout.prevDx
                        layout.startY = event.y - layout.prevDy
                    }
                    MotionEvent.ACTION_UP -> {
                        layout.mode = TouchMode.NONE
                        layout.prevDx = layout.dx
                        layout.prevDy = layout.dy
                    }
                    MotionEvent.ACTION_MOVE -> if (layout.mode == TouchMode.DRAG) {
                        layout.dx = event.x - layout.startX
                        layout.dy = event.y - layout.startY
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> layout.mode = TouchMode.ZOOM
                    MotionEvent.ACTION_POINTER_UP -> layout.mode = TouchMode.DRAG
                }

                val scaleDetector = extra as ScaleGestureDetector
                scaleDetector.onTouchEvent(event)

                val mode = layout.mode
                if ((mode == TouchMode.DRAG && layout.scale >= 1.0f) || mode == TouchMode.ZOOM) {
                    // Stops the parent from intercepting the rest of this gesture while the child
                    // is being panned or zoomed.
                    layout.parent.requestDisallowInterceptTouchEvent(true)
                    // Keep the scaled child inside the layout bounds
                    val maxDx = (((layout.child().width).toFloat() - (layout.child().width.toFloat() / layout.scale)) / 2 * layout.scale)
                    val maxDy = (((layout.child().height).toFloat() - (layout.child().height.toFloat() / layout.scale)) / 2 * layout.scale)
                    layout.dx = FloatUtils.clamp(layout.dx, -maxDx, maxDx)
                    layout.dy = FloatUtils.clamp(layout.dy, -maxDy, maxDy)

                    layout.child().run {
                        scaleX = layout.scale
                        scaleY = layout.scale
                        translationX = layout.dx
                        translationY = layout.dy
                    }
                }

                // Every event is consumed, so the layout's own touch handling never receives them
                // while this listener is set.
                true
            }
        }
    }
}
