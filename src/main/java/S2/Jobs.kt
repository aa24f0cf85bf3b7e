/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package S2

/** The metrics uploader and its event store. */
class Uploader(@JvmField val eventStore: Any?)

/** Schedules one transport context. */
interface Scheduler {
    /**
     * attempt and force are passed through as given; this interface sets no range or meaning for
     * them.
     */
    fun schedule(context: M2.TransportContext, attempt: Int, force: Boolean)
}

/** The start-up initializer: its event store and scheduler. */
class WorkInitializer(@JvmField val store: Any?, @JvmField val scheduler: Scheduler)
