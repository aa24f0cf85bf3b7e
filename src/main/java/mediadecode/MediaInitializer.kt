package mediadecode

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/**
 * Points a media extractor or retriever at a source (the shape of Glide's package-private
 * VideoDecoder.MediaInitializer, which ImageCodec's video roles implement).
 */
interface MediaInitializer {
    /**
     * source is typed Any. Each implementation decides which kinds it accepts.
     */
    fun initializeExtractor(extractor: MediaExtractor, source: Any)

    fun initialize(retriever: MediaMetadataRetriever, source: Any)
}
