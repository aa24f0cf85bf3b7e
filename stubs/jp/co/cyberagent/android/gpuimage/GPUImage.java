/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** A picture and a filter; the filtered picture is computed when asked for. */
public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {}

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter == null ? new GPUImageFilter() : filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /** There is no GL surface to redraw: the result is made on demand by getBitmapWithFilterApplied. */
    public void requestRender() {}

    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : filter.applyOnCpu(image);
    }

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }
}
