package app.references

import com.facebook.common.references.CloseableReference

/** Closes a cache value reference, if any (Fresco's CloseableReference.closeSafely). */
object ResourceRef {
    /**
     * Closing drops this reference's share; the value is released once the last share closes.
     */
    fun closeSafely(reference: CloseableReference<*>?) = CloseableReference.closeSafely(reference)
}
