package helpers;

import app.wallpaper.BackClickListener;
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityImageViewer;

/** The image viewer's button listener under the name ActivityImageViewer uses: app.wallpaper.BackClickListener. */
public final class ViewerClickListener extends BackClickListener {
    public ViewerClickListener(ActivityImageViewer activity, int type) {
        super(activity, type);
    }
}
