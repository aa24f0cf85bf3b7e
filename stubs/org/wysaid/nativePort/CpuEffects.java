/* Stand-in for org.wysaid CGE (android-gpuimage-plus), which is not served here and needs native code and an EGL
 * context that Robolectric lacks. The rules the app uses run on the CPU over Bitmap pixels:
 * "@blur lerp x" (mix of the image and its blur by x), "@adjust saturation s" and "@selcolor name(c,m,y,k)". */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in's own rule engine, shared by CGEImageHandler and CGENativeLibrary. Pixels are ARGB ints. */
final class CpuEffects {
    private static final Pattern SELECTION = Pattern.compile("(\\w*)\\s*\\(([^)]*)\\)");

    private CpuEffects() {}

    static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static Bitmap bitmapOf(int[] pixels, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Applies each "@rule ..." of config in order; a rule it does not know leaves the pixels as they are. */
    static int[] apply(String config, int[] pixels, int width, int height) {
        int[] out = pixels.clone();
        for (String rule : config.split("@")) {
            String[] words = rule.trim().split("\\s+", 2);
            if (words[0].isEmpty() || words.length < 2) {
                continue;
            }
            String name = words[0].toLowerCase(Locale.ROOT);
            String args = words[1].trim();
            if (name.equals("blur")) {
                String[] parts = args.split("\\s+");
                if (parts[0].equals("lerp") && parts.length > 1) {
                    out = mix(out, blur(out, width, height), Float.parseFloat(parts[1]));
                }
            } else if (name.equals("adjust")) {
                String[] parts = args.split("\\s+");
                if (parts[0].equals("saturation") && parts.length > 1) {
                    saturation(out, Float.parseFloat(parts[1]));
                }
            } else if (name.equals("selcolor")) {
                Matcher m = SELECTION.matcher(args);
                while (m.find()) {
                    String[] v = m.group(2).split(",");
                    if (v.length == 4) {
                        selectiveColor(out, m.group(1).toLowerCase(Locale.ROOT), Float.parseFloat(v[0].trim()),
                                Float.parseFloat(v[1].trim()), Float.parseFloat(v[2].trim()), Float.parseFloat(v[3].trim()));
                    }
                }
            }
        }
        return out;
    }

    /** Per channel a + (b - a) * t, with t clamped to [0, 1]. */
    static int[] mix(int[] a, int[] b, float t) {
        float k = Math.max(0f, Math.min(1f, t));
        int[] out = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            int p = a[i], q = b[i];
            out[i] = (lerp(p >>> 24, q >>> 24, k) << 24) | (lerp((p >> 16) & 255, (q >> 16) & 255, k) << 16)
                    | (lerp((p >> 8) & 255, (q >> 8) & 255, k) << 8) | lerp(p & 255, q & 255, k);
        }
        return out;
    }

    private static int lerp(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    /** Three box-blur passes each way (close to a gaussian); the radius grows with the picture. */
    static int[] blur(int[] pixels, int width, int height) {
        int radius = Math.max(1, Math.min(width, height) / 40);
        int[] a = pixels.clone();
        int[] b = new int[a.length];
        for (int pass = 0; pass < 3; pass++) {
            boxPass(a, b, width, height, radius, true);
            boxPass(b, a, width, height, radius, false);
        }
        return a;
    }

    private static void boxPass(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, length) * step];
                sa += p >>> 24; sr += (p >> 16) & 255; sg += (p >> 8) & 255; sb += p & 255;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (int) ((sa / window) << 24 | (sr / window) << 16 | (sg / window) << 8 | (sb / window));
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 255) - ((out >> 16) & 255);
                sg += ((in >> 8) & 255) - ((out >> 8) & 255);
                sb += (in & 255) - (out & 255);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /** 0 gives grey, 1 the picture as it is, above 1 stronger colours. */
    static void saturation(int[] pixels, float s) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            float lum = 0.2125f * r + 0.7154f * g + 0.0721f * b;
            pixels[i] = (p & 0xff000000) | channel(lum + (r - lum) * s) << 16
                    | channel(lum + (g - lum) * s) << 8 | channel(lum + (b - lum) * s);
        }
    }

    /**
     * Selective colour: only pixels of the named hue (reds, yellows, greens, cyans, blues, magentas) change, each
     * as much as it belongs to that hue (how far its strongest channel stands above the next, or for the mixed hues
     * the next above the weakest). Cyan, magenta and yellow in [-1, 1] take red, green and blue away (or add them);
     * black darkens all three.
     */
    static void selectiveColor(int[] pixels, String name, float cyan, float magenta, float yellow, float black) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 255) / 255f, g = ((p >> 8) & 255) / 255f, b = (p & 255) / 255f;
            float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            float mid = r + g + b - max - min;
            float w;
            switch (name) {
                case "red": w = r == max ? max - mid : 0f; break;
                case "green": w = g == max && r != max ? max - mid : 0f; break;
                case "blue": w = b == max && r != max && g != max ? max - mid : 0f; break;
                case "yellow": w = b == min ? mid - min : 0f; break;
                case "cyan": w = r == min && b != min ? mid - min : 0f; break;
                case "magenta": w = g == min && r != min && b != min ? mid - min : 0f; break;
                default: w = 0f;
            }
            if (w <= 0f) {
                continue;
            }
            r -= (cyan + black) * w;
            g -= (magenta + black) * w;
            b -= (yellow + black) * w;
            pixels[i] = (p & 0xff000000) | channel(r * 255f) << 16 | channel(g * 255f) << 8 | channel(b * 255f);
        }
    }

    private static int channel(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
