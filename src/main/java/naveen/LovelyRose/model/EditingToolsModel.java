/*
 * Enumerates the editing tool kinds and exposes them, in declaration order, as a Kotlin
 * EnumEntries list built once from values().
 */
package naveen.LovelyRose.model;

import kotlin.enums.EnumEntriesKt;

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
     * Built once when the enum class loads, so getEntries returns the same list on each call.
     */
    private static final kotlin.enums.EnumEntries<EditingToolsModel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<EditingToolsModel> getEntries() {
        return $ENTRIES;
    }
}
