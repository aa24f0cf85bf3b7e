/* Stand-in for the showcase tooltip library behind app.guide.GuideView (a "GuideView" that points at a view with a
 * line and a title/content box and dims the rest), which is not served here. Written from the wallpaper screen's
 * calls: the fields and members it sets or reads, show(), and the dismiss listener. */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tooltipevents.TooltipDismissListener;

/**
 * A full-window overlay over the activity: everything but the target is dimmed, a box with a title and a text
 * stands below the target (above it when the target is in the lower half), and a line grows from the box to the
 * target and ends in a marker. A touch dismisses it and tells dismissListener.
 */
public class GuideView extends FrameLayout {
    /** 2 centres the box on the target; other values align its right edge with the target's. */
    public int gravity = 1;
    /** 1: a touch outside the box dismisses; 3: a touch on the target; 2 and others: any touch. */
    public int dismissType = 2;
    /** 1 ends the line in a round marker; other values draw the line alone. */
    public int pointerType = 1;
    public TooltipDismissListener dismissListener;

    public final View targetView;
    public final View messageView;
    /** The target's bounds and the usable area, in this view's coordinates. */
    public RectF targetRect = new RectF();
    public final Rect contentRect = new Rect();
    public float margin;
    public float lineOffset;
    public float markerRadius;
    public boolean belowTarget;
    public int messageY;
    /** Where the line starts (at the box) and ends (at the target), as y coordinates. */
    public float indicatorStart;
    public float indicatorEnd;
    public boolean skipAnimation;

    /** The animated end of the line and size of the marker (GuideAnimatorListener moves them). */
    float lineEnd;
    float shownMarkerRadius;

    private final TextView titleView;
    private final TextView contentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();

    public GuideView(Context context, View target) {
        super(context);
        targetView = target;
        setWillNotDraw(false);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        lineOffset = 4 * density;
        markerRadius = 6 * density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(12 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        box.addView(titleView);
        box.addView(contentView);
        messageView = box;
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleTextSize(int sizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setContentTextSize(int sizeSp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** Adds the overlay over the whole window of the target's activity; it places itself after its first layout. */
    public void show() {
        Activity activity = activityOf(getContext());
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the app's own placement: the box beside the target, then the line and the marker animated towards it
        getViewTreeObserver().addOnGlobalLayoutListener(new app.wallpaper.LayoutListener(this, 7));
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    public int getNavigationBarSize() {
        return systemDimension("navigation_bar_height");
    }

    public static void setMessageLocation(GuideView guideView, Point location) {
        guideView.messageView.setX(location.x);
        guideView.messageView.setY(location.y);
        guideView.invalidate();
    }

    private int systemDimension(String name) {
        int id = getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!targetRect.isEmpty()) {
            RectF hole = new RectF(targetRect);
            hole.inset(-4 * density, -4 * density);
            dimPath.addRoundRect(hole, 6 * density, 6 * density, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xB3000000);
        canvas.drawPath(dimPath, paint);
        if (lineEnd != 0f) {
            float x = targetRect.centerX();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(x, indicatorStart, x, lineEnd, paint);
            if (pointerType == 1 && shownMarkerRadius > 0f) {
                canvas.drawCircle(x, lineEnd, shownMarkerRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            boolean onBox = x >= messageView.getX() && x <= messageView.getX() + messageView.getWidth()
                    && y >= messageView.getY() && y <= messageView.getY() + messageView.getHeight();
            boolean dismiss;
            if (dismissType == 1) {
                dismiss = !onBox;
            } else if (dismissType == 3) {
                dismiss = targetRect.contains(x, y);
            } else {
                dismiss = true;
            }
            if (dismiss) {
                dismiss();
            }
        }
        return true;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A GuideView is shown from an activity's context.");
    }
}
