/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public final class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }

    public static final class Creator {
        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }
}
