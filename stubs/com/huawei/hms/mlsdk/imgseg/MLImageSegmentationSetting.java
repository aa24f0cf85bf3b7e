/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk.imgseg;

/** The analyzer's setting; the stand-in segments every analyzer type (0 = body) by alpha alike. */
public final class MLImageSegmentationSetting {
    private MLImageSegmentationSetting() {
    }

    public static final class Factory {
        public Factory setAnalyzerType(int analyzerType) {
            // The type is dropped here, while the real setting keeps it for the analyzer.
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
