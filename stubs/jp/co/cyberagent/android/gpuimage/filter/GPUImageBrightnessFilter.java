/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Brightness from -1.0 to 1.0, 0.0 normal: adds the value to each channel. */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private final float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = brightness;
        for (int c = 0; c < 3; c++) {
            rgb[c] = rgb[c] + v;
        }
    }
}
