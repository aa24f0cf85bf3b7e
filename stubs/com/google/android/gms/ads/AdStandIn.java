/* Stand-in for Google Mobile Ads (play-services-ads), which is not served here (it needs play-services-ads-api).
 * Plain: initialize reports complete, every load ends in its failure callback with a no-fill LoadAdError (code 3),
 * ad views are empty layouts. Only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's own helper: callbacks come later on the main thread, as the SDK delivers them. */
public final class AdStandIn {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private AdStandIn() {}

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
