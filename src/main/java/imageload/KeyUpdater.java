/*
 * Callback that mixes an option's key bytes and value into a message digest.
 */
package imageload;

import java.security.MessageDigest;

public interface KeyUpdater {

    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
