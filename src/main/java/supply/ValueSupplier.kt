package supply

/** Supplies one value on request (a merged R8 role of app.imaging.ImageCodec). */
interface ValueSupplier {
    /**
     * The non-null Kotlin return type Any rules out returning null.
     */
    fun get(): Any
}
