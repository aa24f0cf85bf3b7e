/*
 * Scrolls a linear list when a tab is picked. tabOffsets holds the adapter position where each
 * tab's items begin. Unselect and reselect do nothing.
 */
package app.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout

class ScrollOnTabSelectedListener(
    val layoutManager: LinearLayoutManager,
    val tabOffsets: IntArray
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: Tab) {

    }

    override fun onTabSelected(tab: Tab) {
        // tabOffsets needs an entry for every tab position, or this lookup throws.
        val offset =
            tabOffsets[tab.position]

        // The list jumps so the tab's first item sits at the top.
        layoutManager.scrollToPositionWithOffset(offset, 0)

    }

    override fun onTabReselected(tab: Tab) {

    }
}
