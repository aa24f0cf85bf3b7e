/*
 * Shrunk stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package S2

/** The metrics uploader; i is its event store. */
class l_2(@JvmField val i: Any?)

/** Schedules one transport context. */
interface Scheduler {
    fun a(context: M2.k_2, attempt: Int, force: Boolean)
}

/** The start-up initializer: b is the event store, c the scheduler. */
class n_2(@JvmField val b: Any?, @JvmField val c: Scheduler)
