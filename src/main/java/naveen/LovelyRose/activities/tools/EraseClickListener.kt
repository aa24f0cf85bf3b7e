/*
 * Maps an action code to an edit on the activity's eraseView: 0 steps back one history entry, 1
 * steps forward, and every other code commits the current path, with true only for 2.
 */
package naveen.LovelyRose.activities.tools

import android.view.View

class EraseClickListener(
    private val eraseActivity: EraseToolActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                eraseActivity.eraseView.run {
                    pathClosed = false
                    setImageBitmap(originalBitmap)
                    // Undo restores originalBitmap and replays to the lowered index; at index 0 it
                    // drops to -1, and below 0 only the bitmap is restored.
                    if (historyIndex >= 0) {
                        historyIndex--
                        replayHistory()
                    }
                }
            }
            1 -> {
                eraseActivity.eraseView.run {
                    pathClosed = false
                    if (historyIndex + 1 < paths.size) {
                        setImageBitmap(originalBitmap)
                        historyIndex++
                        replayHistory()
                    }
                }
            }
            2 -> {
                eraseActivity.eraseView.commitPath(true)
            }
            else -> {
                eraseActivity.eraseView.commitPath(false)
            }
        }
    }
}
