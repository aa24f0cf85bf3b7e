package naveen.LovelyRose.activities.tools

import android.view.View

/**
 * Action 0 steps back through history, 1 steps forward, 2 commits the path with true, and any
 * other value commits it with false.
 */
class EraseClickListener(
    private val eraseActivity: EraseToolActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val view = eraseActivity
        when (action) {
            // Resets to the original bitmap and replays one step fewer. Starting from 0,
            // historyIndex ends at -1, which means no paths are applied.
            0 -> {
                view.eraseView.run {
                    pathClosed = false
                    setImageBitmap(originalBitmap)
                    val paths = this.paths
                    val paths2 = paths.size
                    if (historyIndex >= 0) {
                        historyIndex--
                        replayHistory()
                        val paths3 = paths.size
                    }
                }
            }
            1 -> {
                view.eraseView.run {
                    pathClosed = false
                    val paths = this.paths
                    val paths2 = paths.size
                    // Steps forward only when a later recorded path exists.
                    if (historyIndex + 1 < paths.size) {
                        setImageBitmap(originalBitmap)
                        historyIndex++
                        replayHistory()
                        val paths3 = paths.size
                    }
                }
            }
            2 -> {
                view.eraseView.commitPath(true)
            }
            else -> {
                view.eraseView.commitPath(false)
            }
        }
    }
}
