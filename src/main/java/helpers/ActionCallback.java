package helpers;

import app.wallpaper.NavigationAction;
import naveen.LovelyRose.liveWallpaper.myapplication.StartActivity2;

/** The hub's after-the-ad navigation under the name StartActivity2 uses: app.wallpaper.NavigationAction. */
public final class ActionCallback extends NavigationAction {
    public ActionCallback(StartActivity2 activity, int type) {
        super(activity, type);
    }
}
