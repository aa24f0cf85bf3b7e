/*
 * Serves random-access reads from one ByteBuffer; each read moves the buffer's position, so that
 * position is shared state, and the size is the buffer's limit.
 */
package mediadecode

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** A MediaDataSource reading from a ByteBuffer (as Glide's private VideoDecoder.ByteBufferDataSource). */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reading at or past the limit returns -1, meaning end of data.
        if (position >= this.buffer.limit()) return -1
        this.buffer.position(position.toInt())
        val count = minOf(size, this.buffer.remaining())
        this.buffer.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
