/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package U2

/** Work run inside the store's synchronization guard. */
interface CriticalSection {
    /**
     * The result is untyped and may be null; each caller decides what it holds.
     */
    fun execute(): Any?
}
