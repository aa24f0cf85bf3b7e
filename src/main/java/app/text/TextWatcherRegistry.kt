package app.text

import android.text.Editable

/**
 * The shared editable factory of ActionHandler's kind 5 (emoji2's package-private EmojiEditableFactory),
 * with the DynamicLayout watcher class it looks up once.
 */
class TextWatcherRegistry : Editable.Factory() {
    companion object {
        @JvmField
        val lock = Any()

        /**
         * Volatile, so a write by one thread is seen by others without taking lock.
         */
        @Volatile
        @JvmField
        var instance: TextWatcherRegistry? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
