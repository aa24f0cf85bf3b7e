package helpers;

import app.wallpaper.BannerAdListener;

/** The ad listener that ignores load failures, under the name StartActivity2 uses. */
public final class AdLoadListener extends BannerAdListener {
}
