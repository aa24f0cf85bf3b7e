/*
 * Kotlin callback that receives an integer from the motion screen's controls and stores it on the
 * activity as copy count, rotation or alpha, depending on mode. After storing the value it always
 * redraws with drawMotionBlur(0, 0).
 */
package naveen.LovelyRose.activities.tools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MotionToolCallback implements Function1<Integer, Unit> {

    public final int mode;
    public final MotionToolActivity activity;

    public MotionToolCallback(MotionToolActivity motionToolActivity, int mode) {
        this.mode = mode;
        this.activity = motionToolActivity;
    }

    @Override
    public final Unit invoke(Integer value) {
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                int intValue = value;
                // Negative input is clamped to 0 copies; other values are stored unchanged.
                activity.copyCount = intValue < 0 ? 0 : intValue;
                activity.drawMotionBlur(0.0f, 0.0f);
                return result;
            }
            case 1: {
                int intValue = value;
                // The value is read as degrees and stored in radians, so 90 becomes about 1.5708.
                activity.rotationTarget = Math.toRadians(intValue);
                activity.drawMotionBlur(0.0f, 0.0f);
                return result;
            }
            default:
                // The value is treated as a percent: 50 gives 50*255/100 = 127 after integer
                // division, and 100 gives 255.
                activity.alpha = value.intValue() * 255 / 100;
                activity.drawMotionBlur(0.0f, 0.0f);
                return result;
        }
    }
}
