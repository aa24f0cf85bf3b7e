/*
 * Radio-group listener for the HSL screen that clears the activity's cached originalBitmap
 * whenever the checked button changes, whatever the new id i is.
 */
package naveen.LovelyRose.activities.tools;

import android.widget.RadioGroup;

public final class HslCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final HslToolActivity activity;

    public HslCheckedChangeListener(HslToolActivity hslToolActivity) {
        activity = hslToolActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        activity.originalBitmap = null;
    }
}
