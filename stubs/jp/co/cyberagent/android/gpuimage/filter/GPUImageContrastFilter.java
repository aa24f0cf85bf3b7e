/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Contrast from 0.0 to 4.0, 1.0 normal: spreads the channels away from mid grey. */
public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast = 1.2f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = contrast;
        for (int c = 0; c < 3; c++) {
            rgb[c] = (rgb[c] - 0.5f) * v + 0.5f;
        }
    }
}
