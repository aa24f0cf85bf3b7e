/* Stand-in for Huawei HMS ML Kit image segmentation, which is not served here. It reads the picture itself:
 * the foreground is the frame's opaque pixels (alpha > 0), so a picture with a transparent background is cut out
 * along it and a fully opaque picture is foreground as a whole. Only the members the app calls. */
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public final class MLImageSegmentationAnalyzer {
    private boolean stopped;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        // The analysis runs on the calling thread before the task is returned, while the real
        // analyzer works in the background.
        return Task.finished(() -> {
            if (stopped) {
                throw new IllegalStateException("The analyzer was stopped.");
            }
            Bitmap picture = frame.getPreviewBitmap();
            if (picture == null) {
                throw new IllegalArgumentException("The frame holds no bitmap.");
            }
            return new MLImageSegmentation(foregroundOf(picture));
        });
    }

    /** The synchronous form: the one result at key 0 (empty when stopped or without a bitmap). */
    public SparseArray<MLImageSegmentation> analyseFrame(MLFrame frame) {
        SparseArray<MLImageSegmentation> results = new SparseArray<>();
        Bitmap picture = frame.getPreviewBitmap();
        if (!stopped && picture != null) {
            results.put(0, new MLImageSegmentation(foregroundOf(picture)));
        }
        return results;
    }

    public void stop() throws IOException {
        stopped = true;
    }

    /** Keeps every pixel with alpha > 0 and clears the rest; an opaque picture comes back whole. */
    static Bitmap foregroundOf(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) == 0) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }
}
