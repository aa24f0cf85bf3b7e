/*
 * Rating bar handler. A user rating of 4 stars or more opens the Play Store. Any lower rating, or
 * a change made by code, shows a thank-you style toast instead.
 */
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
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Example: a user rating of 3.5 shows the toast, while 4.0 opens the store. A programmatic
        // 5 has fromUser false and also shows the toast.
        if (rating >= 4.0f && fromUser) {
            FloatUtils.openPlayStore(activity);
        } else {
            AppUtils.showStyledToast(activity, 1, activity.getString(R.string.str_like));
        }
        // Either branch marks the app as rated and closes the dialog, so one change ends the
        // prompt.
        BitmapFileUtils.writeStringPreference(activity, "rated", "1");
        dialog.dismiss();
    }

    public RatingChangeListener(ActivityApply activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
