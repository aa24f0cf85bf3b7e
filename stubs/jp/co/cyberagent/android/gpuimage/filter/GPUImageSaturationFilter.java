/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Saturation from 0.0 (grey) to 2.0, 1.0 normal: moves each channel from the luminance by the factor. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1.0f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = saturation;
        float lum = luminance(rgb);
        for (int c = 0; c < 3; c++) {
            rgb[c] = lum + (rgb[c] - lum) * v;
        }
    }
}
