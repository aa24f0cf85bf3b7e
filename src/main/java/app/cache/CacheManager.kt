package app.cache

import com.facebook.common.references.CloseableReference

/**
 * The state of a counting memory cache that ActionHandler's release job works on (as Fresco's
 * LruCountingMemoryCache, whose members are private): the entries only the cache holds, and the
 * reference to close once an orphaned entry has no clients left.
 */
open class CacheManager {
    /**
     * LinkedHashMap keeps insertion order, so iteration visits the oldest exclusive entry first; a
     * null key is allowed.
     */
    val exclusiveEntries: MutableMap<Any?, CacheEntry> = LinkedHashMap()

    /** The value reference to close: an orphan's, once no client holds it. */
    @Synchronized
    fun referenceToClose(entry: CacheEntry): CloseableReference<*>? =
        if (entry.isOrphan && entry.clientCount == 0) entry.valueRef else null

    /** Re-reads the cache limits; this copy has fixed ones. */
    open fun updateParams() {}

    /** Evicts exclusive entries over the limits; this copy sets none. */
    open fun evictEntries() {}
}
