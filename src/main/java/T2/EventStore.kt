/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package T2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A function over a query's cursor (the store's row reader). */
interface CursorFunction {
    fun apply(o: Any?): Any?
}

/** The store's clock. */
interface Clock {
    fun getTime(): Long
}

/** The store's configuration: the age after which events are dropped, in ms. */
class StoreConfig(@JvmField val eventCleanUpAge: Long)

/** The event store: its database, clock and configuration. */
abstract class EventStore(@JvmField val clock: Clock, @JvmField val config: StoreConfig) {
    abstract fun getDb(): SQLiteDatabase

    /** Records dropped events of one transport. */
    abstract fun recordLogEventDropped(count: Int, reason: P2.DropReason, transportName: String)

    /** The transport contexts with pending events. */
    abstract fun loadActiveContexts(query: QueryArgument): Iterable<*>

    companion object {
        /** Runs fn over the cursor and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, fn: CursorFunction): Any? {
            // close runs in finally, so the cursor is released whether fn returns or throws; an
            // exception from fn still reaches the caller.
            return try {
                // fn must finish all cursor reads here and must not keep the cursor, since it is
                // closed as soon as fn returns.
                fn.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}

/** The client-metrics loader and the clean-up job of the store. */
interface MetricsLoader
interface CleanUpJob

/** A query argument of the store. */
class QueryArgument(@JvmField val value: Int)
