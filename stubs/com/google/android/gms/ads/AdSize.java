/* Stand-in for Google Mobile Ads (play-services-ads), which is not served here (it needs play-services-ads-api).
 * Plain: initialize reports complete, every load ends in its failure callback with a no-fill LoadAdError (code 3),
 * ad views are empty layouts. Only the members the app calls. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
