/* Stand-in for Google Mobile Ads (play-services-ads), which is not served here (it needs play-services-ads-api).
 * Plain: initialize reports complete, every load ends in its failure callback with a no-fill LoadAdError (code 3),
 * ad views are empty layouts. Only the members the app calls. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** An empty layout where a native ad's media would show. */
public final class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stored; the SDK shows its image or video.
     */
    public void setMediaContent(MediaContent mediaContent) { this.mediaContent = mediaContent; }
}
