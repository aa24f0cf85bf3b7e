/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerIcon;
import app.style.GestureCallbacks;
import sticker.Sticker;
import sticker.StickerListener;
import text.TextSticker;

/**
 * A RelativeLayout (its children, the picture, stay underneath) that draws stickers over its children and moves
 * them by touch. A touch on a sticker selects it (the handling sticker) and drags it; a second finger scales and
 * rotates it about the fingers' midpoint; a touch on one of the selected sticker's corner icons goes to that icon's
 * event instead (down, moves, up), with downMatrix, midPoint (the sticker's centre), oldDistance and oldRotation
 * (from the centre to the touch) set for it. Locked, it neither takes touches nor shows the frame and icons.
 * Constrained, a moved sticker keeps its centre inside the view. Icons that share a corner split it by sticker kind:
 * the one named EDIT shows on text stickers, the one named FLIP on the others.
 */
public class BaseRelativeLayout extends RelativeLayout {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private float oldDistance;
    private float oldRotation;
    private float downX;
    private float downY;
    private int mode = NONE;
    private StickerIcon currentIcon;
    private Sticker handlingSticker;
    private Sticker lastHandlingSticker;
    private boolean locked;
    private boolean constrained;
    private StickerListener onStickerOperationListener;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        iconPaint.setColor(Color.WHITE);
    }

    /** The angle in degrees of the line from (x1, y1) to (x2, y2). */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** The stickers in drawing order (the last on top); the list itself, so callers may clear it. */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    /** Selects a sticker (null: none); a sticker once selected stays the last handling one. */
    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /** The sticker last selected, while it is still on the layer (it stays current after a deselect). */
    public Sticker getCurrentSticker() {
        return lastHandlingSticker != null && stickers.contains(lastHandlingSticker) ? lastHandlingSticker : null;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public StickerListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(StickerListener listener) {
        onStickerOperationListener = listener;
    }

    /** The listener the edit icon asks to edit a sticker: the same onStickerOperationListener. */
    public StickerListener getEditListener() {
        return onStickerOperationListener;
    }

    public Matrix getDownMatrix() {
        return downMatrix;
    }

    public Matrix getMoveMatrix() {
        return moveMatrix;
    }

    public PointF getMidPoint() {
        return midPoint;
    }

    public float getOldDistance() {
        return oldDistance;
    }

    public float getOldRotation() {
        return oldRotation;
    }

    /** Adds a sticker on top, centred and no bigger than half the view's shorter side, and selects it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (isLaidOut() && getWidth() > 0) {
            placeInCentre(sticker);
        } else {
            post(() -> {
                placeInCentre(sticker);
                invalidate();
            });
        }
        setHandlingSticker(sticker);
    }

    private void placeInCentre(Sticker sticker) {
        float width = getWidth(), height = getHeight();
        float scale = Math.min(1f, Math.min(width, height) / 2f / Math.max(sticker.getWidth(), sticker.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - sticker.getWidth() * scale) / 2f, (height - sticker.getHeight() * scale) / 2f);
        sticker.setMatrix(matrix);
    }

    public boolean remove(Sticker sticker) {
        boolean removed = stickers.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (lastHandlingSticker == sticker) {
            lastHandlingSticker = null;
        }
        invalidate();
        return removed;
    }

    public boolean removeCurrentSticker() {
        return handlingSticker != null && remove(handlingSticker);
    }

    /** Mirrors the selected sticker: Sticker.FLIP_HORIZONTALLY and/or Sticker.FLIP_VERTICALLY. */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker != null) {
            handlingSticker.flip(direction);
            invalidate();
        }
    }

    /** Draws every visible sticker (without frame or icons) into canvas, in the view's coordinates. */
    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawStickers(canvas);
        Sticker selected = handlingSticker;
        if (locked || selected == null || !selected.getVisible() || !stickers.contains(selected)) {
            return;
        }
        float[] c = selected.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], framePaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], framePaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], framePaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], framePaint);
        for (StickerIcon icon : icons) {
            if (!shows(icon, selected)) {
                continue;
            }
            float x = c[icon.getPosition() * 2], y = c[icon.getPosition() * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            Drawable drawable = icon.getDrawable();
            int inset = Math.round(iconRadius * 0.7f);
            drawable.setBounds(Math.round(x) - inset, Math.round(y) - inset, Math.round(x) + inset, Math.round(y) + inset);
            drawable.draw(canvas);
        }
    }

    private static boolean shows(StickerIcon icon, Sticker sticker) {
        int position = icon.getPosition();
        if (position < 0 || position > 3) {
            return false;
        }
        if ("EDIT".equals(icon.getName())) {
            return sticker instanceof TextSticker;
        }
        if ("FLIP".equals(icon.getName())) {
            return !(sticker instanceof TextSticker);
        }
        return true;
    }

    /** The selected sticker's icon under (x, y), the last drawn first. */
    private StickerIcon findIcon(float x, float y) {
        Sticker selected = handlingSticker;
        if (selected == null || !selected.getVisible() || !stickers.contains(selected)) {
            return null;
        }
        float[] c = selected.getMappedCorners();
        for (int i = icons.size() - 1; i >= 0; i--) {
            StickerIcon icon = icons.get(i);
            if (shows(icon, selected)
                    && distance(x, y, c[icon.getPosition() * 2], c[icon.getPosition() * 2 + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost visible sticker under (x, y). */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.getVisible() && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode != ICON && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    midPoint.set((x0 + x1) / 2f, (y0 + y1) / 2f);
                    oldDistance = distance(x0, y0, x1, y1);
                    oldRotation = calculateRotation(x0, y0, x1, y1);
                    downMatrix.set(handlingSticker.getMatrix());
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onTouchSticker(this, event);
                }
                mode = NONE;
                currentIcon = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private boolean touchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        Sticker target = currentIcon != null ? handlingSticker : findSticker(downX, downY);
        setHandlingSticker(target);
        if (target == null) {
            mode = NONE;
            return false;
        }
        midPoint.set(target.getMappedCenterPoint());
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
        downMatrix.set(target.getMatrix());
        mode = currentIcon != null ? ICON : DRAG;
        if (mode == ICON) {
            GestureCallbacks iconEvent = currentIcon.getIconEvent();
            if (iconEvent != null) {
                iconEvent.onStickerDown(this, event);
            }
        }
        return true;
    }

    private void touchMove(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (mode == ICON) {
            if (currentIcon != null && currentIcon.getIconEvent() != null) {
                currentIcon.getIconEvent().onStickerScaleRotate(this, event);
            }
            return;
        }
        if (sticker == null) {
            return;
        }
        if (mode == DRAG) {
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
        } else if (mode == ZOOM && event.getPointerCount() >= 2 && oldDistance > 0f) {
            float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
            float scale = distance(x0, y0, x1, y1) / oldDistance;
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            moveMatrix.postRotate(calculateRotation(x0, y0, x1, y1) - oldRotation, midPoint.x, midPoint.y);
        } else {
            return;
        }
        sticker.setMatrix(moveMatrix);
        if (constrained) {
            keepCentreInside(sticker);
        }
    }

    private void keepCentreInside(Sticker sticker) {
        PointF centre = sticker.getMappedCenterPoint();
        float dx = Math.max(0f, Math.min(getWidth(), centre.x)) - centre.x;
        float dy = Math.max(0f, Math.min(getHeight(), centre.y)) - centre.y;
        if (dx != 0f || dy != 0f) {
            sticker.getMatrix().postTranslate(dx, dy);
        }
    }
}
