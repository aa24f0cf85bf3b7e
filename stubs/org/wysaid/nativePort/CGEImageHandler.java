/* Stand-in for org.wysaid CGE (android-gpuimage-plus), which is not served here and needs native code and an EGL
 * context that Robolectric lacks. The rules the app uses run on the CPU over Bitmap pixels:
 * "@blur lerp x" (mix of the image and its blur by x), "@adjust saturation s" and "@selcolor name(c,m,y,k)". */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/** Holds a picture, a filter config and the filtered result. */
public class CGEImageHandler {
    private int[] source;
    private int[] result;
    private int width, height;
    private String config = "";

    public boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        source = CpuEffects.pixelsOf(bitmap);
        result = source.clone();
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
    }

    /** Runs the config on the original picture (not on an earlier result). */
    public void processFilters() {
        if (source != null) {
            result = CpuEffects.apply(config, source, width, height);
        }
    }

    public Bitmap getResultBitmap() {
        return result == null ? null : CpuEffects.bitmapOf(result, width, height);
    }

    /** Frees the picture and its result, as the native handler frees its memory. */
    public void release() {
        source = null;
        result = null;
    }
}
