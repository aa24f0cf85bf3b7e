/*
 * The two colour spaces an image can be decoded into: sRGB and Display P3.
 */
package imageload;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
