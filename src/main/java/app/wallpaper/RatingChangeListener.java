package app.wallpaper;

import android.app.Dialog;
import android.widget.RatingBar;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import naveen.LovelyRose.liveWallpaper.myapplication.R;
import app.imageutils.BitmapFileUtils;
import app.pipeline.FloatUtils;
import utils.AppUtils;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Dialog dialog;
    public final ActivityApply activity;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        ActivityApply d = this.activity;
        // Only a user-made rating of 4 or more opens the store. Lower or programmatic ratings show
        // the str_like toast. Either way the dialog is marked rated.
        if (f >= 4.0f && z) {
            FloatUtils.openPlayStore(d);
        } else {
            AppUtils.showStyledToast(d, 1, d.getString(R.string.str_like));
        }
        BitmapFileUtils.writeStringPreference(d, "rated", "1");
        dialog.dismiss();
    }

    public RatingChangeListener(ActivityApply activityParticles, Dialog dialog) {
        this.activity = activityParticles;
        this.dialog = dialog;
    }
}
