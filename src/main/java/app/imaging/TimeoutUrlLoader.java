/*
 * ModelLoader that accepts every GlideUrl model and makes a LoadRequest fetched by an
 * HttpUrlFetcher with the timeout taken from the options. When a CacheListener is given, equal
 * Urls are deduplicated through its model cache, so repeated requests share one GlideUrl instance.
 */
package app.imaging;

import imageload.Option;
import imageload.Options;

import cache.CacheListener;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import model.LoadRequest;
import model.ModelCache;
import model.ModelKey;
import model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayDeque;

/**
 * A ModelLoader for Urls that fetches them with a timeout option.
 */
public final class TimeoutUrlLoader implements ModelLoader {
    /**
     * Option holding the value 2500 under this key. buildLoadData reads the fetch timeout through
     * it.
     */
    public static final Option TIMEOUT_OPTION = Option.of(2500, 
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    
    public final CacheListener cache;

    public TimeoutUrlLoader(CacheListener cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(Object model) {
        GlideUrl urlKey = (GlideUrl) model;
        return true;
    }
    
    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl key = (GlideUrl) model;
        GlideUrl url = key;
        if (cache != null) {
            // Reuses an equal Url already held by the cache; the lookup key goes back to the pool.
            ModelKey cacheKey = ModelKey.of(key);
            // The listener's modelCache must be a ModelCache.
            ModelCache modelCache = (ModelCache) cache.modelCache;
            url = (GlideUrl) modelCache.get(cacheKey);
            ArrayDeque pool = ModelKey.pool;
            synchronized (pool) {
                pool.offer(cacheKey);
            }

            // On a miss a fresh key is made, because the lookup key has already gone back to the
            // pool, and the given Url becomes the cached instance.
            if (url == null) {
                modelCache.put(ModelKey.of(key), key);
                url = key;
            }
        }
        // The timeout read here is handed to the HttpUrlFetcher along with the chosen Url.
        int timeout = (int) options.getValue(TIMEOUT_OPTION);
        return new LoadRequest(url, new HttpUrlFetcher(url, timeout));
    }
}
