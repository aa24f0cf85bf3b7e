/*
 * Maps the selected tab of the overlay screen's tab bar to a blend mode and then asks the activity
 * to rebuild its filter. Positions 0 to 5 choose SCREEN, MULTIPLY, LIGHTEN, DARKEN, OVERLAY and
 * DODGE, and any other position falls back to SCREEN.
 */
package naveen.LovelyRose.activities.tools

import com.google.android.material.tabs.TabLayout.Tab as TabItem
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionListener

class OverlayTabListener(
    val activity: OverlayToolActivity
): TabSelectionListener {

    /**
     * Reselecting the current tab does nothing, so the filter is not rebuilt.
     */
    override fun onTabReselected(tab: TabItem?) {}

    override fun onTabSelected(tab: TabItem) {
        val position = tab.position

        when (position) {

            0 -> {
                activity.blendMode = BlendMode.SCREEN
            }

            1 -> {
                activity.blendMode = BlendMode.MULTIPLY
            }

            2 -> {
                activity.blendMode = BlendMode.LIGHTEN
            }

            3 -> {
                activity.blendMode = BlendMode.DARKEN
            }

            4 -> {
                activity.blendMode = BlendMode.OVERLAY
            }

            5 -> {
                activity.blendMode = BlendMode.DODGE
            }

            else -> {
                activity.blendMode = BlendMode.SCREEN
            }
        }

        // This runs after every selection, so the new blend mode is applied straight away.
        activity.updateFilter()
    }

    /**
     * Nothing is needed when a tab is left, because the next selection sets the mode.
     */
    override fun onTabUnselected(tab: TabItem?) {}
}
