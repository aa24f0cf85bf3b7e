/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

public final class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    private MLAnalyzerFactory() {}

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        return new MLImageSegmentationAnalyzer(setting);
    }
}
