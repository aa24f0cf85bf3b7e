/*
 * Maps each Option to its chosen value and acts as a cache Key. Equality and hash follow the map,
 * and updateDiskCacheKey passes every entry to its option's updater in map order.
 */
package imageload;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    public final CachedHashCodeArrayMap<Option, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            final Option option = (Option) values.keyAt(i);
            final Object value = values.valueAt(i);
            KeyUpdater updater = option.updater;
            // Key bytes are encoded once and cached on the shared Option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        // Uses containsKey rather than a null check, so an option set to null yields null rather
        // than its default.
        return values.containsKey(option) ? values.get(option) : option.value;
    }

    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return values.hashCode();
    }

    public String toString() {
        return "Options{values=" + values + '}';
    }
}
