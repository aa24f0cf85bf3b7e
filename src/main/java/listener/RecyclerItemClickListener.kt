package listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item-touch listener of a RecyclerView (the adjustment tool's list): a single tap on a row calls
 * [onItem] with the row's view and adapter position. Other gestures pass through to the list.
 */
class RecyclerItemClickListener(
    context: Context,
    private val onItem: (View, Int) -> Unit,
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here makes onTouchEvent report only the UP of a single tap, so scrolls
        // and long presses don't reach onItem.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                onItem(child, position)
            }
        }
        // Never intercepts, so the list still scrolls and the rows still get their own touches.
        return false
    }

    /**
     * Empty because this listener never intercepts, so no gesture is routed here.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
