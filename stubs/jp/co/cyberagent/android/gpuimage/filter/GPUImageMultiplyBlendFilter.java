/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Multiply: base times overlay, always darker. */
public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] base, float[] overlay) {
        for (int c = 0; c < 3; c++) {
            float b = base[c], o = overlay[c];
            base[c] = b * o;
        }
    }
}
