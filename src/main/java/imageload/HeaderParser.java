/*
 * Contract for reading an image's type and orientation from its header, from either a stream or a
 * byte buffer. The orientation methods also take Glide's ArrayPool of reusable byte arrays. All
 * four methods may throw IOException.
 */
package imageload;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface HeaderParser {
    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;

    ImageType getType(InputStream is) throws IOException;

    ImageType getType(ByteBuffer byteBuffer) throws IOException;
}
