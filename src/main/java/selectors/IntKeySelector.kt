package selectors

/** Gives the int key of a list item (a merged R8 role of app.imaging.ImageCodec). */
interface IntKeySelector {
    /**
     * Returns the int key of the item. The item is typed Any, so a list of any element type can
     * use it.
     */
    fun keyOf(item: Any): Int
}
