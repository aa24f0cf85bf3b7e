/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Exposure from -10.0 to 10.0, 0.0 normal: each stop doubles or halves the light. */
public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure = 0.0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = exposure;
        float gain = (float) Math.pow(2.0, v);
        for (int c = 0; c < 3; c++) {
            rgb[c] = rgb[c] * gain;
        }
    }
}
