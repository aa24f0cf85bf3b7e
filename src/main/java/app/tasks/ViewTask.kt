package app.tasks

import android.view.View
import naveen.LovelyRose.activities.screens.EditorImageActivity

/**
 * Kind 14: runs shortly after the editor's photo or its layout changed. The editor canvas is laid out
 * again for the new picture and shown, and the progress bar that covered the loading goes away.
 */
class ViewTask(@JvmField val activity: EditorImageActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val editorView = activity.binding.perfectView
        // Layout is requested before the canvas is shown, so it is measured for the new picture
        // first.
        editorView.requestLayout()
        editorView.visibility = View.VISIBLE
        activity.setProgressVisible(false)
    }
}
