package app.streams

import java.io.IOException

/** The read error a stream kept instead of throwing (as Glide's ExceptionPassthroughInputStream). */
class ErrorHolder {
    /**
     * Null while no read has failed; a later error replaces an earlier one.
     */
    var exception: IOException? = null
}
