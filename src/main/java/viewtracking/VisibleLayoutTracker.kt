package viewtracking

import android.view.View

/**
 * Told about each layout of a visible view it watches (LayoutChangeHandler kind 8, which stays
 * attached to the view).
 */
fun interface VisibleLayoutTracker {
    /**
     * A fun interface, so a Kotlin lambda can act as the tracker.
     */
    fun track(view: View)
}
