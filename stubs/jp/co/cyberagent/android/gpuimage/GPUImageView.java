/* Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the served library draws through OpenGL ES and EGL,
 * which Robolectric lacks, so each filter's colour math runs here on the CPU over Bitmap pixels, with the same
 * parameters, defaults and ranges as the real filters' public setters. Only the members the app calls. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Shows the filtered picture in an ImageView child, redrawn whenever the picture or the filter changes. */
public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage;
    private final ImageView imageView;
    private float ratio = 0f;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        render();
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        render();
    }

    public GPUImageFilter getFilter() {
        return gpuImage.getFilter();
    }

    /** Width over height; the view keeps that shape inside the space it is given (0 = none). */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    private void render() {
        imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                if (width / ratio > height) {
                    width = Math.round(height * ratio);
                } else {
                    height = Math.round(width / ratio);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
