/* Stand-in for org.wysaid CGE (android-gpuimage-plus), which is not served here and needs native code and an EGL
 * context that Robolectric lacks. The rules the app uses run on the CPU over Bitmap pixels:
 * "@blur lerp x" (mix of the image and its blur by x), "@adjust saturation s" and "@selcolor name(c,m,y,k)". */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public final class CGENativeLibrary {
    private CGENativeLibrary() {}

    /** A new bitmap: the picture mixed with its filtered self by intensity (0 = unchanged, 1 = fully filtered). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] source = CpuEffects.pixelsOf(bitmap);
        int[] filtered = CpuEffects.apply(config == null ? "" : config, source, width, height);
        return CpuEffects.bitmapOf(CpuEffects.mix(source, filtered, intensity), width, height);
    }
}
