/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

/** Sharpness from -4.0 to 4.0, 0.0 normal: each pixel is pushed away from the mean of its four neighbours. */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness = 0.0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (sharpness == 0f) {
            return;
        }
        int[] src = pixels.clone();
        float s = sharpness;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int l = src[y * width + Math.max(0, x - 1)], r = src[y * width + Math.min(width - 1, x + 1)];
                int u = src[Math.max(0, y - 1) * width + x], d = src[Math.min(height - 1, y + 1) * width + x];
                int p = src[i];
                int out = p & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float c = (p >> shift) & 255;
                    float around = ((l >> shift) & 255) + ((r >> shift) & 255) + ((u >> shift) & 255) + ((d >> shift) & 255);
                    float v = c * (1f + 4f * s) - around * s;
                    out |= Math.max(0, Math.min(255, Math.round(v))) << shift;
                }
                pixels[i] = out;
            }
        }
    }
}
