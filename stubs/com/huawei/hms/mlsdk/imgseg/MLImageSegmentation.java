/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public final class MLImageSegmentation {
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The cut-out: the frame's pixels where it is opaque, transparent elsewhere. */
    public Bitmap getForeground() {
        return foreground;
    }
}
