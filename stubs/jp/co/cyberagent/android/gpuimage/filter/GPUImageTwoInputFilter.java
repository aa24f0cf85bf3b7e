/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/** A filter with a second picture, stretched over the first as a texture would be. */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap second = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] overlay = new int[width * height];
        second.getPixels(overlay, 0, width, 0, 0, width, height);
        float[] base = new float[3], top = new float[3], mixed = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], q = overlay[i];
            unpack(p, base);
            unpack(q, top);
            System.arraycopy(base, 0, mixed, 0, 3);
            blend(mixed, top);
            // the second picture's alpha says how much of the blend shows over the first
            float a = (q >>> 24) / 255f;
            for (int c = 0; c < 3; c++) {
                mixed[c] = base[c] + (clamp01(mixed[c]) - base[c]) * a;
            }
            pixels[i] = pack(p >>> 24, mixed);
        }
    }

    /** Combines base (changed in place) with overlay; the plain two-input filter keeps base. */
    protected void blend(float[] base, float[] overlay) {}

    private static void unpack(int p, float[] rgb) {
        rgb[0] = ((p >> 16) & 255) / 255f;
        rgb[1] = ((p >> 8) & 255) / 255f;
        rgb[2] = (p & 255) / 255f;
    }
}
