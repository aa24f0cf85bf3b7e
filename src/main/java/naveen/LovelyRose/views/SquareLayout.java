/*
 * A RelativeLayout that measures itself and lays out its children as a square whose side is the
 * width it is given.
 */
package naveen.LovelyRose.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public final class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes the spec's size for EXACTLY or AT_MOST and 0
        // for UNSPECIFIED; e.g. width AT_MOST 400 gives the children an exact 400 by 400 area.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
        // The measured width is forced onto both axes, so height always equals width.
        int squareSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
    }
}
