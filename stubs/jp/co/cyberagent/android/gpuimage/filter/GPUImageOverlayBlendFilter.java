/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Overlay: multiply where the base is dark, screen where it is light. */
public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] base, float[] overlay) {
        for (int c = 0; c < 3; c++) {
            float b = base[c], o = overlay[c];
            base[c] = b < 0.5f ? 2f * b * o : 1f - 2f * (1f - b) * (1f - o);
        }
    }
}
