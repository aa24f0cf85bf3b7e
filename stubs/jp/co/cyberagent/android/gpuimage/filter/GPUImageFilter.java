/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/** The plain filter leaves the picture as it is; the others override mapColor or filterPixels. */
public class GPUImageFilter {

    /** The stand-in's own entry: a new bitmap, this filter applied to source. Alpha is kept. */
    public Bitmap applyOnCpu(Bitmap source) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        filterPixels(pixels, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** Runs mapColor on each pixel, its red, green and blue as 0..1. */
    protected void filterPixels(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = ((p >> 16) & 255) / 255f;
            rgb[1] = ((p >> 8) & 255) / 255f;
            rgb[2] = (p & 255) / 255f;
            mapColor(rgb, i);
            pixels[i] = pack(p >>> 24, rgb);
        }
    }

    /** Changes rgb in place; index is the pixel's place in the picture. */
    protected void mapColor(float[] rgb, int index) {}

    protected static int pack(int alpha, float[] rgb) {
        return alpha << 24 | to255(rgb[0]) << 16 | to255(rgb[1]) << 8 | to255(rgb[2]);
    }

    protected static int to255(float v) {
        return Math.max(0, Math.min(255, Math.round(v * 255f)));
    }

    protected static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /** Rec. 709 luminance, as the colour filters weigh it. */
    protected static float luminance(float[] rgb) {
        return 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
    }
}
