/*
 * Handles the mosaic undo button (mode 0) and redo button (any other mode) by moving one stroke
 * between the view's undo and redo stacks and its list of drawn strokes, then redrawing.
 */
package naveen.LovelyRose.activities.tools

import android.view.View

class MosaicHistoryListener(val activity: MosaicToolActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val mosaicView = activity.binding.mosaicView
                // Undo moves the newest stroke to the redo stack and stops drawing it; when the
                // undo stack is empty, the click does nothing.
                if (!mosaicView.undoStack.empty()) {
                    val stroke = mosaicView.undoStack.pop()
                    mosaicView.redoStack.push(stroke)
                    mosaicView.strokes.remove(stroke)
                    mosaicView.invalidate()
                }

                mosaicView.undoStack.empty()
            }

            else -> {
                val mosaicView = activity.binding.mosaicView
                if (!mosaicView.redoStack.empty()) {
                    val stroke = mosaicView.redoStack.pop()
                    // Redo draws the stroke again and puts it back on the undo stack so it can be
                    // undone again.
                    mosaicView.strokes.push(stroke)
                    mosaicView.undoStack.push(stroke)
                    mosaicView.invalidate()
                }

                mosaicView.redoStack.empty()
            }
        }
    }
}

/** The mosaic undo/redo buttons' listener under the name the mosaic tool uses. */
typealias ToolButtonListener = MosaicHistoryListener
