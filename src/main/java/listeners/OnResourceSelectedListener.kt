package listeners

/**
 * Tap on a row of a thumbnail, sticker, font or category list: the adapters report the row's
 * position (EditorClickListener kinds 5, 7, 8 and 9).
 */
interface OnResourceSelectedListener {
    /**
     * Receives the tapped row's position. What 0 means depends on the list.
     */
    fun onResourceSelected(position: Int)
}
