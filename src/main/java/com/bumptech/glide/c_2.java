package com.bumptech.glide;

import android.graphics.Bitmap;

import naveen.LovelyRose.Photify;

/**
 * The app's own static helpers that the shrinker moved into this package: the shared working picture, and the
 * wallpaper scene factories.
 */
public final class c_2 {
    private c_2() {
    }

    /** The shared working picture that the editor hands to its tools and back. */
    public static Bitmap u() {
        return Photify.Companion.getCachedBitmap();
    }

    // --- wallpaper (written by the wall helper): the scene factories, see app.wallpaper.ScenePresets ---

    /** All particle presets (fresh objects), in the order of the saved index lastSelectedParticlePref. */
    public static java.util.ArrayList v() {
        return app.wallpaper.ScenePresets.particles();
    }

    /** All touch effects (fresh objects), in the order of the saved index lastSelectedTouchEffectPref. */
    public static java.util.ArrayList t() {
        return app.wallpaper.ScenePresets.touchEffects();
    }

    /** Adds the glitter of a wallpaper to the scene and returns it (the part the tilt moves). */
    public static scene.Scene B(app.scene.Scene scene, String wallpaperName, android.content.Context context) {
        return app.wallpaper.ScenePresets.glitter(scene, wallpaperName, context);
    }

    /** A scene texture of the picture. */
    public static app.emitter.Texture Q(Bitmap bitmap) {
        return new app.emitter.Texture(bitmap);
    }
}
