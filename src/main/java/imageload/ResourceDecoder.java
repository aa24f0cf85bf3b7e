/*
 * Contract for decoders: handles tests a source under options, and decode builds a resource at the
 * given size.
 */
package imageload;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder
{
    boolean handles(Object source, Options options) throws IOException;
    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
