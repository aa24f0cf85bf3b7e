package model;

/** Builds a {@link ModelLoader} from the registry of the loaders it delegates to. */
public interface ModelLoaderFactory {
    /**
     * multiFactory supplies the loaders the built loader delegates to.
     */
    ModelLoader build(ModelRegistry multiFactory);
}
