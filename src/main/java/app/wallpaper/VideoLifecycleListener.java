/*
 * Ad video lifecycle callback that overrides nothing from its base.
 */
package app.wallpaper;

import com.google.android.gms.ads.VideoController;

public final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
}
