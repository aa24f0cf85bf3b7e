package app.result

import kotlin.random.Random

object RequestCodeSupplier : () -> Int {

    /**
     * Returns a code from 65536 up to Int.MAX_VALUE, always outside the 16-bit range.
     */
    override fun invoke(): Int {
        // Random code kept above the 16-bit range
        return Random.nextInt(2147418112) + 65536
    }
}
