/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package M2

/** A transport context (a backend and its name). */
class TransportContext(@JvmField val name: String)
