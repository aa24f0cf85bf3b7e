/*
 * Contract for writing data to a file under given options; the boolean reports success.
 */
package imageload;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
