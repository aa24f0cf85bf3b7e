package model;

/** One load: the cache key of the model and the fetcher that gets its data (Glide's ModelLoader.LoadData). */
public final class LoadRequest {
    /**
     * Both fields are final and set once in the constructor.
     */
    public final Object sourceKey;
    public final Object fetcher;

    public LoadRequest(Object sourceKey, Object fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
