package model;

import com.bumptech.glide.util.LruCache;

/** The model cache of TimeoutUrlLoader: an LRU map from {@link ModelKey} to the model first seen. */
public final class ModelCache extends LruCache<Object, Object> {
    /**
     * size is the LruCache maximum. With the default entry size of 1, it is the entry count.
     */
    public ModelCache(long size) {
        super(size);
    }
}
