/*
 * Contract for cache keys: feed a digest for disk caching and define equality; CHARSET is UTF-8.
 */
package imageload;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    boolean equals(Object o);

    int hashCode();
}
