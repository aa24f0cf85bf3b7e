package model;

import java.util.ArrayDeque;

/**
 * The pooled lookup key of a {@link ModelCache} (Glide's package-private ModelCache.ModelKey): the
 * model alone, compared by equals.
 */
public final class ModelKey {
    /**
     * A raw deque shared by all keys. Access to it is synchronized on the deque itself.
     */
    public static final ArrayDeque pool = new ArrayDeque();

    public Object model;

    public static ModelKey of(Object model) {
        ModelKey key;
        synchronized (pool) {
            key = (ModelKey) pool.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        // A pooled key still holds its previous model until this line.
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // model must not be null, since equals and hashCode both call into it.
        return o instanceof ModelKey && ((ModelKey) o).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
