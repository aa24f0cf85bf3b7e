package app.callbacks;

import android.content.Intent;

import app.wallpaper.AdFinishCallback;
import app.wallpaper.GlRenderer;
import app.wallpaper.MenuClickListener;
import app.wallpaper.OrientationCallback;
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityWallpaperViewer;

/**
 * Kind 16 (after the interstitial of the live-wallpaper editor's wallpapers button): opens the screen where the user's
 * own picture from the gallery becomes the live wallpaper's background.
 * Kind 21 (the running wallpaper's tilt sensor): shifts the glitter with the tilt of the phone.
 */
public final class WallpaperCallback implements AdFinishCallback, OrientationCallback {
    /** Degrees of tilt that count; more is treated as this much. */
    static final float MAX_TILT = 30f;

    public final Object target;
    public final int kind;

    public WallpaperCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 16 only: target must be a MenuClickListener, or the cast throws.
     */
    @Override
    public void onFinished() {
        MenuClickListener listener = (MenuClickListener) target;
        listener.activity.startActivity(new Intent(listener.activity, ActivityWallpaperViewer.class));
    }

    /**
     * Kind 21 only: target must be a GlRenderer.
     */
    @Override
    public void onTilt(float pitch, float roll) {
        GlRenderer renderer = (GlRenderer) target;
        scene.Scene glitter = renderer.glitter;
        // No glitter scene yet, so there is nothing to shift.
        if (glitter == null) {
            return;
        }
        // Before the view is measured its width is 0; 1080 keeps the shift non-zero.
        float width = renderer.viewWidth > 0 ? renderer.viewWidth : 1080;
        // up to 3% of the screen width each way
        float perDegree = width * 0.03f / MAX_TILT;
        // Example: width 1080 gives 1.08 px per degree; a 45 degree roll clamps to 30, so the
        // offset is 32.4 px.
        glitter.offsetX = Math.max(-MAX_TILT, Math.min(MAX_TILT, roll)) * perDegree;
        glitter.offsetY = Math.max(-MAX_TILT, Math.min(MAX_TILT, pitch)) * perDegree;
    }
}
