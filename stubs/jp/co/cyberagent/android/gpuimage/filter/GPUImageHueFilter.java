/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Hue rotation in degrees (0 to 360): turns the colour around the grey axis in YIQ space, brightness kept. */
public class GPUImageHueFilter extends GPUImageFilter {
    private float hue = 90.0f;

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    protected void mapColor(float[] rgb, int index) {
        float v = hue;
        float y = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        float i = 0.596f * rgb[0] - 0.274f * rgb[1] - 0.322f * rgb[2];
        float q = 0.211f * rgb[0] - 0.523f * rgb[1] + 0.312f * rgb[2];
        double angle = Math.toRadians(v % 360f);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float i2 = i * cos - q * sin;
        float q2 = i * sin + q * cos;
        rgb[0] = y + 0.956f * i2 + 0.621f * q2;
        rgb[1] = y - 0.272f * i2 - 0.647f * q2;
        rgb[2] = y - 1.106f * i2 + 1.703f * q2;
    }
}
