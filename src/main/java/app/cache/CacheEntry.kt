package app.cache

import com.facebook.common.references.CloseableReference

/**
 * One entry of a counting memory cache (the shape of Fresco's CountingMemoryCache.Entry): its key,
 * value reference, how many clients hold it, whether it was dropped from the cache, and who hears
 * when it becomes exclusively the cache's.
 */
class CacheEntry(val key: Any?, val valueRef: CloseableReference<*>?, val observer: EntryObserver?) {
    /**
     * Clients holding the value; an orphan that reaches zero has its reference closed through
     * CacheManager.referenceToClose.
     */
    var clientCount: Int = 0
    var isOrphan: Boolean = false
}

/** Hears an entry become (or stop being) held by the cache alone (Fresco's EntryStateObserver). */
interface EntryObserver {
    fun onStateChanged(key: Any?, isExclusive: Boolean)
}
