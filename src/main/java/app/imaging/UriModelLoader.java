package app.imaging;

import imageload.Options;

import android.content.Context;
import android.net.Uri;

import app.imageutils.BitmapFileUtils;

import model.LoadRequest;
import model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads media store Uris using the given file loader and uri loader.
 */
public final class UriModelLoader implements ModelLoader {
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Context context;
    public final Class dataClass;

    public UriModelLoader(
            Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class dataClass) {
        // Keeping the application context avoids holding an Activity. The context passed in must
        // not be null.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public boolean handles(Object model) {
        // Accepts only media store Uris. A non-Uri model throws on the cast.
        return BitmapFileUtils.isMediaStoreUri((Uri) model);
    }

    @Override
    public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The media store fetcher is Glide's own (private); the uri loader fetches the content.
        return new LoadRequest(new ObjectKey(uri), uriLoader.buildLoadData(uri, width, height, options).fetcher);
    }
}
