package app.resources

import android.content.Context

/**
 * The context, store name and backing store of ActionHandler's kind-3 reader. The store belongs to an
 * outside SDK this app doesn't include, so it stays null here.
 */
class RefHolder(val context: Context, val name: String) {
    /**
     * This is always null here, so anything reading store must handle null.
     */
    var store: Any? = null
}
