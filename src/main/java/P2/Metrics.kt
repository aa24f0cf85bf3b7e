/*
 * Stand-ins for the transport library's event-store internals (not served here) that the library branch
 * of app.callbacks.CallbackDispatcher names. Nothing in the app creates those kinds; these keep them compiling.
 */
package P2

/** Why events were dropped. */
enum class DropReason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }

/** The client metrics read from the store. */
class ClientMetrics {
    /**
     * DEFAULT is one shared instance created with the class; every reader hands back this same
     * object.
     */
    companion object {
        @JvmField
        val DEFAULT = ClientMetrics()
    }
}
