package com.bumptech.glide;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The app's own colour helpers that the shrinker moved into this package.
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * Brightness filter for the tool sliders: adds value (slider progress - 100, so 0 leaves the
     * picture as it is) to the red, green and blue channels; alpha is kept.
     */
    public static ColorFilter b(float value) {
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, value,
                0f, 1f, 0f, 0f, value,
                0f, 0f, 1f, 0f, value,
                0f, 0f, 0f, 1f, 0f
        }));
    }

    // --- wallpaper (written by the wall helper) ---

    /** Applies the behaviour file assets/folder/fileName (how particles appear and move) to the particle system. */
    public static void J(String folder, String fileName, app.scene.ParticleSystem particleSystem) {
        app.wallpaper.ScenePresets.applyBehavior(naveen.LovelyRose.Photify.Companion.getAppContext(), folder, fileName, particleSystem);
    }
}
