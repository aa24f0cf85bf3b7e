/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * White balance. Temperature in kelvin, 5000 normal: 4000 is very cool (bluer), 7000 very warm (oranger).
 * Tint from -200 (green) to 200 (pink), 0 normal.
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private static final float[] WARM = {1.0f, 0.6f, 0.2f};
    private static final float[] COOL = {0.2f, 0.6f, 1.0f};
    private float temperature = 5000.0f;
    private float tint = 0.0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        // below 5000 K a step counts more than above it, so 4000 is about as strong as 7000
        float k = temperature < 5000f ? (temperature - 5000f) / 2500f : (temperature - 5000f) / 5000f;
        k = Math.max(-1f, Math.min(1f, k));
        float[] tone = k < 0 ? COOL : WARM;
        float amount = Math.abs(k);
        for (int c = 0; c < 3; c++) {
            float b = rgb[c], o = tone[c];
            float overlay = b < 0.5f ? 2f * b * o : 1f - 2f * (1f - b) * (1f - o);
            rgb[c] = b + (overlay - b) * amount;
        }
        float m = Math.max(-1f, Math.min(1f, tint / 200f));
        rgb[0] += m * 0.05f;
        rgb[1] -= m * 0.10f;
        rgb[2] += m * 0.05f;
    }
}
