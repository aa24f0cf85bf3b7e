/*
 * Rate button handler: opens the Play Store page, stores "rated" as "1" and closes the rating
 * dialog.
 */
package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import app.imageutils.BitmapFileUtils;
import app.pipeline.FloatUtils;

public final class RateDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ActivityApply activity;

    @Override
    public final void onClick(View view) {
        FloatUtils.openPlayStore(activity);
        BitmapFileUtils.writeStringPreference(activity, "rated", "1");
        // The flag is written before dismissing, so it is saved even if the user goes back from
        // the store.
        dialog.dismiss();
    }

    public RateDismissListener(ActivityApply activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
