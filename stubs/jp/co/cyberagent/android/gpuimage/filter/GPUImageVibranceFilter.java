/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Vibrance, 0.0 normal (about -1.2 to 1.2): like saturation, but it changes dull colours more than vivid ones. */
public class GPUImageVibranceFilter extends GPUImageFilter {
    private float vibrance = 0.0f;

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = vibrance;
        float max = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        float min = Math.min(rgb[0], Math.min(rgb[1], rgb[2]));
        // GPUImage itself mixes each channel towards max by (max - mean) * -3 * vibrance.
        float factor = 1f + v * (1f - (max - min));
        float lum = luminance(rgb);
        for (int c = 0; c < 3; c++) {
            rgb[c] = lum + (rgb[c] - lum) * factor;
        }
    }
}
