package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its fields and
 * methods, and the android-all 15 jar of this build lacks it, so WallpaperManager can't load on Robolectric without
 * it. Nothing uses it on API 35.
 */
public final class WallpaperDescription {
}
