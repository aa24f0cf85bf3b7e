/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package R2

/** Reads the dropped-event rows into the metrics. */
class MetricsReader(
    @JvmField val store: Any?,
    @JvmField val map: Any?,
    @JvmField val collector: Any?,
    @JvmField val kind: Int
) : T2.CursorFunction {
    /**
     * Ignores the cursor and every constructor field, and always returns the shared DEFAULT
     * metrics.
     */
    override fun apply(o: Any?): Any? = P2.ClientMetrics.DEFAULT
}
