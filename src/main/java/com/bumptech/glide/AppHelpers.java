package com.bumptech.glide;

import android.graphics.Bitmap;

import naveen.LovelyRose.Photify;

/**
 * The app's own static helpers: the shared working picture, and the wallpaper scene factories.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** The shared working picture that the editor hands to its tools and back. */
    public static Bitmap workingBitmap() {
        // Reads the current picture at each call, so a tool that keeps the result won't see a
        // later replacement.
        return Photify.Companion.getCurrentBitmap();
    }

    // The wallpaper scene factories, see app.wallpaper.ScenePresets.

    /** All particle presets (fresh objects), in the order of the saved index lastSelectedParticlePref. */
    public static java.util.ArrayList particlePresets() {
        // The saved indexes depend on this order: inserting or reordering presets in ScenePresets
        // makes every saved index pick a different preset.
        return app.wallpaper.ScenePresets.particles();
    }

    /** All touch effects (fresh objects), in the order of the saved index lastSelectedTouchEffectPref. */
    public static java.util.ArrayList touchEffects() {
        return app.wallpaper.ScenePresets.touchEffects();
    }

    /** Adds the glitter of a wallpaper to the scene and returns it (the part the tilt moves). */
    public static scene.Scene addGlitter(app.scene.Scene scene, String wallpaperName, android.content.Context context) {
        // Takes an app.scene.Scene but returns a scene.Scene, a different type.
        return app.wallpaper.ScenePresets.glitter(scene, wallpaperName, context);
    }

    /** A scene texture of the picture. */
    public static app.emitter.Texture texture(Bitmap bitmap) {
        return new app.emitter.Texture(bitmap);
    }
}
