/*
 * Runs one deferred UI action chosen by kind, and uses the int argument either as a bottom inset
 * or as a sheet state. It can hand the inset to a ViewController, lift the control panel of a
 * TextFragment, or set a SideSheetBehavior's state.
 */
package ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import texttool.TextFragment

class DelayedTask(
    val insets: Int,
    val kind: Int,
    val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ViewController).applyInsets(insets)
            1 -> {
                val fragment = target as TextFragment
                // Assigning the layout params back is what applies the new bottom margin. The
                // panel and the preview are then invalidated so they redraw.
                val params = fragment.binding.controlPanel.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = insets
                fragment.binding.controlPanel.layoutParams = params
                fragment.binding.controlPanel.invalidate()
                fragment.binding.previewLayout.invalidate()
            }
            else -> {
                val behavior = target as SideSheetBehavior<View>
                // Settles the sheet into the state carried in insets (Material's own settle is private).
                behavior.setState(insets)
            }
        }
    }
}
