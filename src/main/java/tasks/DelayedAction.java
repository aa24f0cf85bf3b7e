package tasks;

import android.app.Activity;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityStaticWallpapers;

/**
 * Work posted to run a little later. Kind 13 (the static wallpapers grid, one second after it opens): the grid is
 * redrawn, so the pictures that finished loading meanwhile all show.
 */
public final class DelayedAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing or destroyed screen is skipped, so no adapter is touched after it closed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            // Every kind takes this branch, so the activity must be an ActivityStaticWallpapers or
            // the cast throws ClassCastException.
            default:
                ActivityStaticWallpapers wallpapers = (ActivityStaticWallpapers) activity;
                // If the adapter is not set yet, nothing is redrawn.
                if (wallpapers.wallpaperAdapter != null) {
                    wallpapers.wallpaperAdapter.notifyDataSetChanged();
                }
        }
    }
}
