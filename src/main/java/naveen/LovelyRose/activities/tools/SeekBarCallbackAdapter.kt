/*
 * Adapts a (Int) -> Unit callback to SeekBar.OnSeekBarChangeListener: every kind forwards each
 * progress change to the callback, and touch start and stop do nothing.
 */
package naveen.LovelyRose.activities.tools

import android.widget.SeekBar

class SeekBarCallbackAdapter(
    private val kind: Int,
    private val callback: (Int) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so a progress value set from code reaches the callback just like a
     * drag.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // kind only picks a branch; all branches, including else for values outside 0 to 3, behave
        // the same.
        when (kind) {
            0 -> {
                progress.let(callback)
            }
            1 -> {
                progress.let(callback)
            }
            2 -> {
                progress.let(callback)
            }
            3 -> {
                progress.let(callback)
            }
            else -> {
                progress.let(callback)
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            else -> {
            }
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            else -> {
            }
        }
    }
}

/** The same adapter under the names the mosaic and motion tools use. */
typealias SeekBarListener = SeekBarCallbackAdapter
typealias SeekBarChangeListener = SeekBarCallbackAdapter
