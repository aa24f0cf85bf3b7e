package app.references

/** Releases a value handed out by a cache (the shape of Fresco's ResourceReleaser). */
interface Releaser {
    /**
     * Takes Any?, so one releaser can serve any value type.
     */
    fun release(o: Any?)
}
