/* Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served here. The app only shows bitmaps
 * in it through ImageView's own members (setImageBitmap, getDrawable, scaleType, visibility) and calls none of its
 * zoom API, so it is a plain ImageView without pinch and pan. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
