package com.bumptech.glide;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The app's own effect helpers: the sliders' brightness filter and the wallpaper's particle behaviour files.
 */
public final class EffectHelpers {
    private EffectHelpers() {
    }

    /**
     * Brightness filter for the tool sliders: adds value (slider progress - 100, so 0 leaves the
     * picture as it is) to the red, green and blue channels; alpha is kept.
     */
    public static ColorFilter brightnessFilter(float value) {
        // Row-major 4x5 matrix; the fifth column is an offset in 0-255 channel units, clamped
        // after adding. Progress 150 gives value 50: red 100 becomes 150, red 220 becomes 255.
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, value,
                0f, 1f, 0f, 0f, value,
                0f, 0f, 1f, 0f, value,
                0f, 0f, 0f, 1f, 0f
        }));
    }

    /** Applies the behaviour file assets/folder/fileName (how particles appear and move) to the particle system. */
    public static void applyParticleBehavior(String folder, String fileName, app.scene.ParticleSystem particleSystem) {
        // Uses the app-wide context, so it can run without an Activity.
        app.wallpaper.ScenePresets.applyBehavior(naveen.LovelyRose.Photify.Companion.getAppContext(), folder, fileName, particleSystem);
    }
}
