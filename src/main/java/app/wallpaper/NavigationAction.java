/*
 * Post-ad navigation for StartActivity2: when AdFinishCallback fires, onFinished starts
 * ActivityApply for type 0 and EntryActivity for any other type.
 */
package app.wallpaper;

import android.content.Intent;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import naveen.LovelyRose.liveWallpaper.myapplication.StartActivity2;
import naveen.example.samplestickerapp.EntryActivity;

// Type 0 opens ActivityApply; any other type opens EntryActivity.
public class NavigationAction implements AdFinishCallback {
    public final int type;                 // 0 = ActivityApply, otherwise EntryActivity
    public final StartActivity2 activity;

    public NavigationAction(StartActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        switch (this.type) {
            case 0:
                activity.startActivity(new Intent(this.activity, ActivityApply.class));
                return;
            default:
                activity.startActivity(new Intent(this.activity, EntryActivity.class));
                return;
        }
    }
}
