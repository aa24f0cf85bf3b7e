package app.wallpaper;

/**
 * Pitch and roll arrive as radians times -57, roughly degrees with the sign inverted.
 */
public interface OrientationCallback {
   void onTilt(float pitch, float roll);
}
