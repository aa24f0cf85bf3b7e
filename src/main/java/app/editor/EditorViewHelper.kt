package app.editor

import naveen.LovelyRose.editor.editor.EditorView

/**
 * Ties the editor canvas to its base image: the base image reports to it, and the editor screen keeps
 * it with the canvas it serves.
 */
class EditorViewHelper {
    /**
     * Starts null; readers must check before use.
     */
    var editorView: EditorView? = null
}
