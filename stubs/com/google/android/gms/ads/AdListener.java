/* Stand-in for Google Mobile Ads (play-services-ads), which is not served here (it needs play-services-ads-api).
 * Plain: initialize reports complete, every load ends in its failure callback with a no-fill LoadAdError (code 3),
 * ad views are empty layouts. Only the members the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
