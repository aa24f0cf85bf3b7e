/*
 * Builds, once when the class loads, a lookup table from each EditingToolsModel constant's ordinal
 * to a fixed case number from 1 to 24, so a switch can branch on small ints that stay the same
 * even if the enum's constants are reordered. The table is filled inside the static block and then
 * stored in the public static field. Any slot that is not assigned keeps the array default of 0.
 */
package naveen.LovelyRose.activities.screens;

import naveen.LovelyRose.model.EditingToolsModel;

@SuppressWarnings("all")
public abstract class EditingToolsSwitchMap {
    /**
     * Indexed by EditingToolsModel.ordinal(). For example, if STICKER's ordinal were 0, slot 0
     * would hold 2 and TEXT's slot would hold 1, wherever TEXT sits in the enum.
     */
    public static final int[] $SwitchMap$naveen$LovelyRose$activities$screens$EditorMode;

    static {
        int[] iArr = new int[EditorMode.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The array is sized from values() at run time, so every constant present gets a slot,
        // including any constant not listed below, which stays 0.
        int[] iArr2 = new int[EditingToolsModel.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 while the later assignments still run.
        try {
            iArr2[EditingToolsModel.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.STICKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.EFFECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.DRAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.SQUARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.CROP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.FILTER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.ADJUST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.BLUR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.HSL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.RATIO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.MIRROR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.BLURRING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.SPLASH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.OVERLAY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.NEON.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.MOTION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.BG.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.FRAME.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.PROFILE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.PIXLAB.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.MOSAIC.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.PAINT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[EditingToolsModel.CUTOUT.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after all 24 assignments have run, and class initialisation
        // finishes before any other class can read it, so readers see the complete table.
        $SwitchMap$naveen$LovelyRose$activities$screens$EditorMode = iArr2;
    }
}
