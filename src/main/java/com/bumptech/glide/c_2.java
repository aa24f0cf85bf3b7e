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
}
