package naveen.LovelyRose.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import slider.ValueChangeListener;

/**
 * A horizontal slider: a track with the part between the zero point (or the start) and the thumb
 * highlighted, and a round thumb. The range is set with {@link #setRange(int, int)}, the position
 * read and written with {@link #getValue()}/{@link #setValue(float)}. The listener hears every move
 * of the thumb ({@code onValueChanging}) and the release ({@code onValueChanged}).
 */
public class SeekbarView extends View {

    private float min = 0f;
    private float max = 100f;
    private float value = 0f;
    private ValueChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SeekbarView(Context context) {
        this(context, null);
    }

    public SeekbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setColor(0xFFE91E63);
        activePaint.setStrokeWidth(3 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFE91E63);
        setClickable(true);
    }

    /** Sets the range; the value is kept inside it. */
    public void setRange(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        value = clamp(value);
        invalidate();
    }

    /** Moves the thumb without telling the listener. */
    public void setValue(float value) {
        this.value = clamp(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public void setOnSeekChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float v) {
        if (max == min) return trackStart();
        return trackStart() + (trackEnd() - trackStart()) * (v - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        // The highlighted part starts at 0 when the range spans it, otherwise at the start.
        float origin = (min < 0 && max > 0) ? 0f : min;
        canvas.drawLine(xOf(origin), cy, xOf(value), cy, activePaint);
        canvas.drawCircle(xOf(value), cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                if (listener != null) listener.onValueChanged(value);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onValueChanged(value);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0 ? 0f : (x - trackStart()) / width;
        // Whole steps, as the ranges are whole numbers.
        float newValue = clamp(Math.round(min + fraction * (max - min)));
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) listener.onValueChanging(value);
        }
    }
}
