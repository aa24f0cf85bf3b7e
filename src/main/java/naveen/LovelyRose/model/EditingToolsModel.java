package naveen.LovelyRose.model;

import android.support.v4.media.session.a_2;

public enum EditingToolsModel {
    NONE,
    DRAW,
    PAINT,
    BLUR,
    MIRROR,
    HSL,
    SPLASH,
    TEXT,
    FILTER,
    CROP,
    MOTION,
    BG,
    MOSAIC,
    STICKER,
    ADJUST,
    OVERLAY,
    RATIO,
    PIXLAB,
    PROFILE,
    EFFECT,
    NEON,
    SQUARE,
    CUTOUT,
    FRAME,
    BLURRING;

    /**
     * Constant order sets ordinals and the order of values() and getEntries(), so reordering
     * changes both.
     */
    private static final p4.a_2 $ENTRIES = a_2.p(values());

    public static p4.a_2 getEntries() {
        return $ENTRIES;
    }
}
