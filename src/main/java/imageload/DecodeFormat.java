/*
 * Pixel formats a decode may prefer, with 32-bit ARGB as the default.
 */
package imageload;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
