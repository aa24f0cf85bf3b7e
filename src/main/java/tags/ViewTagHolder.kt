package tags

/**
 * The per-view holder of pooling-container listeners that BitmapFileUtils' clearViewTags walks
 * (androidx.customview.poolingcontainer keeps its own holder private).
 */
class ViewTagHolder {
    /**
     * Listeners are kept untyped as Any, so readers cast each one. The list has no locking of its
     * own.
     */
    val items: ArrayList<Any> = ArrayList()
}
