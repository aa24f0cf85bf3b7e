/*
 * A named option with a default value and a KeyUpdater that mixes it into disk-cache digests.
 * equals and hashCode use only the key, so options that share a key count as one map entry.
 */
package imageload;

import android.text.TextUtils;


public final class Option {
    /**
     * Adds nothing to the digest; options built with of use it.
     */
    public static final KeyUpdater DEFAULT_HASHER = (keyBytes, value, messageDigest) -> { };
    public final String key;
    public final Object value;
    public final KeyUpdater updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, KeyUpdater updater) {
        if (TextUtils.isEmpty(key)) throw new IllegalArgumentException("Must not be null or empty");
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_HASHER);
    }

    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }
}
