/*
 * A cache key that also turns a resource into a transformed one at a target size.
 */
package imageload;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
