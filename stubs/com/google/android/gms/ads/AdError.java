/* Stand-in for Google Mobile Ads (play-services-ads), which is not served here (it needs play-services-ads-api).
 * Plain: initialize reports complete, every load ends in its failure callback with a no-fill LoadAdError (code 3),
 * ad views are empty layouts. Only the members the app calls. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
