/*
 * Stacks an edit image view and an overlay ImageView that always show the same bitmap, and keeps a
 * linear undo/redo history of sources. setImageSource shows a bitmap and pushes it onto the
 * history, dropping any redo states first. undo and redo only move historyIndex and redisplay
 * through showBitmap, leaving the history unchanged. The init block builds both children and hands
 * a save-bitmap listener a reference back to this view.
 */
package naveen.LovelyRose.editor.editor

import P4.EditImageView
import app.editor.EditorViewHelper
import stickerview.BaseRelativeLayout

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

class EditorView(context: Context, attrs: AttributeSet?): BaseRelativeLayout(context, attrs) {

    private val editImage: EditImageView = EditImageView(context)
    lateinit var imageView: ImageView
    var currentBitmap: Bitmap? = null
        private set
    // Copies of every bitmap set as source, walked by undo/redo
    private val history = ArrayList<Bitmap>()
    /**
     * -1 marks an empty history; the first setImageSource makes it 0, and undo refuses to go below
     * 0, so the first source stays reachable.
     */
    private var historyIndex = -1

    private fun showBitmap(bitmap: Bitmap){
        editImage.setImageBitmap(bitmap)
        imageView.setImageBitmap(bitmap)
        currentBitmap = bitmap
    }

    fun redo(){
        if (historyIndex + 1 < history.size){
            historyIndex++
            showBitmap(history[historyIndex])
        }
    }

    fun undo(){
        if (historyIndex > 0) {
            historyIndex--
            showBitmap(history[historyIndex])
        }
    }

    fun setImageSource(bitmap: Bitmap){
        editImage.setImageBitmap(bitmap)
        imageView.setImageBitmap(bitmap)
        currentBitmap = bitmap
        // A new source after undo replaces the undone states, so redo cannot bring them back.
        while (history.size > historyIndex + 1) {
            history.removeAt(history.size - 1)
        }
        history.add(Bitmap.createBitmap(bitmap))
        historyIndex++
    }

    init {
        editImage.id = 1
        editImage.adjustViewBounds = true
        editImage.setOnSaveBitmapListener(EditorViewHelper().apply { editorView = this@EditorView })
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        // Assigned during construction, so showBitmap and setImageSource can use this lateinit
        // view once the constructor returns.
        imageView = ImageView(context, attrs)
        imageView.id = 3
        imageView.visibility = View.VISIBLE
        imageView.alpha = 1F
        // Overlay aligned to the top and bottom of the edit image
        val overlayLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        overlayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // The 1 refers to the id given to editImage above; both must change together or the
        // overlay loses its alignment.
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1)
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1)
        addView(editImage, layoutParams)
        addView(imageView, overlayLayoutParams)
    }
}
