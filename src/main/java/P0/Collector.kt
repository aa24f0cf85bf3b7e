/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package P0

/** A keyed collector of the metrics rows. */
class MetricsCollector(@JvmField val kind: Int)
