package cache;

/** Holds the {@link model.ModelCache} a TimeoutUrlLoader reuses equal models from (Glide's ModelCache wrapper). */
public final class CacheListener {
    /**
     * Typed as Object, so a holder of the wrong type fails only where it is cast.
     */
    public final Object modelCache;

    public CacheListener(Object modelCache) {
        this.modelCache = modelCache;
    }
}
