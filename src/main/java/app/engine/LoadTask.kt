package app.engine

import app.loader.LoadRequest
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * A running source load and where its result goes (the state of Glide's package-private
 * SourceGenerator that ActionHandler's data callbacks read).
 */
class LoadTask(val helper: LoadHelper, val callback: FetchCallback, val originalKey: Key) {
    /**
     * Starts null.
     */
    var currentRequest: LoadRequest? = null
    /**
     * Fetched data waiting to be written to the disk cache, as in Glide's SourceGenerator; null
     * when there is none.
     */
    var dataToCache: Any? = null
}

/** The cache strategy of a load. */
class LoadHelper(val diskCacheStrategy: DiskCacheStrategy)

/** Hears a finished or failed fetch, or is asked to reschedule (Glide's FetcherReadyCallback). */
interface FetchCallback {
    fun onFetchReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key)

    fun reschedule()

    fun onFetchFailed(attemptedKey: Key, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
}
