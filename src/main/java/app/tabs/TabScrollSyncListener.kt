package app.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

class TabScrollSyncListener(
    val layoutManager: LinearLayoutManager,
    val tabOffsets: IntArray,
    val tabLayout: TabLayout
) : RecyclerView.OnScrollListener() {

    var scrolling = false

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // onScrolled is ignored while the list is idle, so only active scrolling changes the
        // selected tab.
        scrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if(!scrolling) return

        val pos = layoutManager.findFirstVisibleItemPosition()

        var index = 0
        // Picks the section whose range tabOffsets[i] up to tabOffsets[i + 1] contains pos, so
        // offsets must ascend. With offsets [0, 5, 9] and pos 6 this picks 1. When nothing
        // matches, the index stays 0.
        for (i in 0 until tabOffsets.size - 1) {
            val start: Int = tabOffsets[i]
            if (pos == start || pos > start && pos < tabOffsets[i + 1]) {
                index = i
                break
            }
        }

        // The last tab has no upper bound in the loop: it is selected from its offset on, or when
        // the list's end is in view.
        if (pos >= tabOffsets.last() || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            index = tabOffsets.size - 1
        }

        tabLayout.getTabAt(index)?.select()
    }
}
