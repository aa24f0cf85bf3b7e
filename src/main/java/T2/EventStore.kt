/*
 * Shrunk stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package T2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A function over a query's cursor (the store's row reader). */
interface i_2 {
    fun apply(o: Any?): Any?
}

/** The store's clock. */
interface Clock {
    fun a(): Long
}

/** The store's configuration; d is the age after which events are dropped, in ms. */
class StoreConfig(@JvmField val d: Long)

/** The event store: its database, clock and configuration. */
abstract class k_2(@JvmField val b: Clock, @JvmField val d: StoreConfig) {
    abstract fun d(): SQLiteDatabase

    /** Records dropped events of one transport. */
    abstract fun o(count: Int, reason: P2.c_2, transportName: String)

    /** The transport contexts with pending events. */
    abstract fun h(query: f_2): Iterable<*>

    companion object {
        /** Runs fn over the cursor and closes it. */
        @JvmStatic
        fun A(cursor: Cursor, fn: i_2): Any? {
            return try {
                fn.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}

/** The client-metrics loader and the clean-up job of the store. */
interface c_2
interface d_2

/** A query argument of the store. */
class f_2(@JvmField val value: Int)
