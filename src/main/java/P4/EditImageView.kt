package P4

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.editor.EditorViewHelper

/**
 * The editor canvas's base image (view id 1): the photo being edited, with the overlay image and the
 * stickers laid over it. It keeps the helper that ties it to its canvas.
 */
class EditImageView(context: Context) : AppCompatImageView(context) {
    private var helper: EditorViewHelper? = null

    /**
     * Only stores the helper; a later call replaces the earlier one, and nothing here calls it
     * back.
     */
    fun setOnSaveBitmapListener(listener: EditorViewHelper) {
        helper = listener
    }
}
