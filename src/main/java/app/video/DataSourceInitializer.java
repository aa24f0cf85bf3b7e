package app.video;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public interface DataSourceInitializer {
    void setRetrieverSource(android.media.MediaMetadataRetriever retriever, Object data);

    /**
     * Only the extractor variant may throw IOException; the retriever variant declares no checked
     * exception.
     */
    void setExtractorSource(android.media.MediaExtractor extractor, Object data) throws java.io.IOException;
}
