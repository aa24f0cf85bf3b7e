package app.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import recycler.SavedLayoutState
import tabselect.Tab
import tabselect.TabSelectionListener

class ScrollOnTabSelectedListener(
    val layoutManager: LinearLayoutManager,
    val tabOffsets: IntArray
) : TabSelectionListener {

    override fun onTabUnselected(tab: Tab) {

    }

    /**
     * tabOffsets needs an entry for every tab position, otherwise this throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun onTabSelected(tab: Tab) {
        val offset =
            tabOffsets[tab.position]

        layoutManager.x = offset
        layoutManager.y = 0
        val savedState: SavedLayoutState? = layoutManager.z
        if (savedState != null) {
            // Clearing the saved anchor stops a pending restored state from overriding the offset
            // set above.
            savedState.anchorPosition = -1
        }
        layoutManager.p0()

    }

    override fun onTabReselected(tab: Tab) {

    }
}
