package app.io

/** A buffered stream's buffer and its mark limit (as Glide's RecyclableBufferedInputStream keeps them). */
class BufferPool(var buffer: ByteArray) {
    /**
     * Bytes kept readable after a mark; 0 at the start.
     */
    var limit: Int = 0
}
