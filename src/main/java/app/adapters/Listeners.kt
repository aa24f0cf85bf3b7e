package app.adapters

import naveen.LovelyRose.model.AspectRatioModel
import naveen.LovelyRose.model.EditingToolsModel

/** The list-tap listener under the package name the ratio screen imports. */
typealias OnResourceSelectedListener = listeners.OnResourceSelectedListener

/** The editor's tool bars report the tapped tool (ToolListAdapter). */
interface ToolSelectionListener {
    fun onToolSelected(tool: EditingToolsModel)
}

/** A bottom tool bar (StickerIconAdapter) reports the index of the tapped tool. */
interface ToolStateListener {
    fun onToolStateChanged(position: Int)
}

/** The same bottom-bar report under the name the text dialog calls. */
interface ToolClickListener : ToolStateListener {
    /**
     * Forwards to onToolStateChanged; implementers of this interface must still supply that
     * method.
     */
    fun onToolClick(position: Int) = onToolStateChanged(position)
}

/** The same bottom-bar report under the name the text dialog's bar handler implements. */
interface OnItemClickListener : ToolClickListener {
    fun onTabSelected(i: Int)

    /**
     * Closes the chain: onToolClick and onToolStateChanged both end in onTabSelected, the only
     * method left to implement.
     */
    override fun onToolStateChanged(position: Int) = onTabSelected(position)
}

/** The aspect-ratio list reports the tapped preset (EditorClickListener kind 3). */
interface AspectRatioListener {
    fun onAspectRatioSelected(model: AspectRatioModel)
}

/** One colour swatch of a colour list. */
data class ColorItem(val color: Int)

/** A colour list reports the tapped swatch and its position. */
interface ColorListener {
    fun onColorSelected(item: ColorItem, position: Int)
}
