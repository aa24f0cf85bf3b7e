package model;

import imageload.Options;

/**
 * The model-loader shape of the Glide copies in app/imaging (Glide's own ModelLoader takes Glide's
 * Options): whether a model is handled, and the load request for one.
 */
public interface ModelLoader {
    boolean handles(Object model);

    /**
     * width and height are the size the load targets, passed along with the options.
     */
    LoadRequest buildLoadData(Object model, int width, int height, Options options);
}
