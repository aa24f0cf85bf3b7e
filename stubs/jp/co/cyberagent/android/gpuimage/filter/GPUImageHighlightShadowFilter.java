/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Shadows from 0.0 (normal) to 1.0 lighten the dark tones; highlights from 1.0 (normal) down to 0.0 darken the
 * light tones. Each acts on the luminance, weighted towards its own end of the range.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows = 0.0f;
    private float highlights = 1.0f;

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float lum = luminance(rgb);
        float dark = (1f - lum) * (1f - lum);
        float light = lum * lum;
        // This curve differs from GPUImage's shader, which reshapes the luminance with power
        // curves.
        float target = clamp01(lum + shadows * dark * 0.5f - (1f - highlights) * light * 0.5f);
        if (lum > 0.001f) {
            float gain = target / lum;
            for (int c = 0; c < 3; c++) {
                rgb[c] *= gain;
            }
        } else {
            for (int c = 0; c < 3; c++) {
                rgb[c] += target - lum;
            }
        }
    }
}
