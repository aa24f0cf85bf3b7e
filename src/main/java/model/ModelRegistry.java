package model;

/** The loader registry a {@link ModelLoaderFactory} builds from (Glide's MultiModelLoaderFactory.build). */
public interface ModelRegistry {
    /**
     * Looks up the loader for a model class that yields the given data class.
     */
    ModelLoader getModelLoader(Class modelClass, Class dataClass);
}
