/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk.imgseg;

/** The analyzer type (0 = body) is kept; the stand-in segments every type by alpha alike. */
public final class MLImageSegmentationSetting {
    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public static final class Factory {
        private int analyzerType;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
