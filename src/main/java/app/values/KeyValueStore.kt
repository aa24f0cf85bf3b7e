package app.values

/** A string store read by key (the store behind app.resources.RefHolder). */
interface KeyValueStore {
    /**
     * May return null, so callers must handle a missing value.
     */
    fun read(key: String): String?
}
