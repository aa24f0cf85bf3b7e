package helpers;

import android.app.Activity;

import app.wallpaper.AdFinishCallback;
import app.wallpaper.AdManager;

/** AdManager.showInterstitial under the name StartActivity2 uses. */
public final class ClipShape {
    private ClipShape() {
    }

    /** Shows the loaded interstitial, then runs the callback (at once when no ad is loaded). */
    public static void run(Activity activity, AdFinishCallback callback) {
        AdManager.showInterstitial(activity, callback);
    }
}
