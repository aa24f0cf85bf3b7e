/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Colour lookup through a table picture (set with setBitmap): the usual 512x512 layout of 8x8 tiles, one tile per
 * blue level, red across and green down each tile. Intensity from 0.0 (picture unchanged) to 1.0 (full lookup).
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    private final float intensity;

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        Bitmap table = getBitmap();
        if (table == null || table.isRecycled()) {
            return;
        }
        int tw = table.getWidth(), th = table.getHeight();
        int[] lut = new int[tw * th];
        table.getPixels(lut, 0, tw, 0, 0, tw, th);
        float tileW = tw / 8f, tileH = th / 8f;
        float[] rgb = new float[3], lo = new float[3], hi = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 255) / 255f, g = ((p >> 8) & 255) / 255f, b = (p & 255) / 255f;
            float blue = b * 63f;
            int tile1 = (int) Math.floor(blue), tile2 = Math.min(63, tile1 + 1);
            sample(lut, tw, th, tileW, tileH, tile1, r, g, lo);
            sample(lut, tw, th, tileW, tileH, tile2, r, g, hi);
            float f = blue - tile1;
            float k = clamp01(intensity);
            rgb[0] = r + ((lo[0] + (hi[0] - lo[0]) * f) - r) * k;
            rgb[1] = g + ((lo[1] + (hi[1] - lo[1]) * f) - g) * k;
            rgb[2] = b + ((lo[2] + (hi[2] - lo[2]) * f) - b) * k;
            pixels[i] = pack(p >>> 24, rgb);
        }
    }

    private static void sample(int[] lut, int tw, int th, float tileW, float tileH, int tile, float r, float g, float[] out) {
        int x = (int) ((tile % 8) * tileW + r * (tileW - 1f) + 0.5f);
        int y = (int) ((tile / 8) * tileH + g * (tileH - 1f) + 0.5f);
        int q = lut[Math.min(th - 1, y) * tw + Math.min(tw - 1, x)];
        out[0] = ((q >> 16) & 255) / 255f;
        out[1] = ((q >> 8) & 255) / 255f;
        out[2] = (q & 255) / 255f;
    }
}
