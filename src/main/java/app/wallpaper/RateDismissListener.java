package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import app.imageutils.BitmapFileUtils;
import app.pipeline.FloatUtils;

public final class RateDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ActivityApply activity;

    /**
     * The "rated" flag is written on every click, whatever happens in the store.
     */
    @Override
    public final void onClick(View view) {
        ActivityApply d = this.activity;
        FloatUtils.openPlayStore(d);
        BitmapFileUtils.writeStringPreference(d, "rated", "1");
        dialog.dismiss();
    }

    public RateDismissListener(ActivityApply activityParticles, Dialog dialog) {
        this.activity = activityParticles;
        this.dialog = dialog;
    }
}
