/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Colour dodge: base brightened by the overlay, base / (1 - overlay). */
public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {
    @Override
    protected void blend(float[] base, float[] overlay) {
        for (int c = 0; c < 3; c++) {
            float b = base[c], o = overlay[c];
            base[c] = o >= 1f ? (b > 0f ? 1f : 0f) : Math.min(1f, b / (1f - o));
        }
    }
}
