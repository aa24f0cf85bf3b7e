/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

/** Runs its filters one after another, in list order. */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup() {
        this(null);
    }

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters == null ? new ArrayList<>() : filters;
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : filters) {
            if (filter != null) {
                filter.filterPixels(pixels, width, height);
            }
        }
    }
}
