/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/** Something drawn over the picture: its own width x height content, placed on the view by matrix. */
public abstract class Sticker {
    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 2;

    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private boolean visible = true;
    private int alpha = 255;
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates (0..width, 0..height), faded by getAlpha(). */
    protected abstract void drawContent(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    /** Scratch room for matrix.getValues(...). */
    public float[] getMatrixValues() {
        return matrixValues;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getAlpha() {
        return alpha;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    /** Mirrors the content in place (FLIP_HORIZONTALLY, FLIP_VERTICALLY, or both); a second flip undoes it. */
    public void flip(int direction) {
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            flippedHorizontally = !flippedHorizontally;
        }
        if ((direction & FLIP_VERTICALLY) != 0) {
            flippedVertically = !flippedVertically;
        }
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flippedHorizontally ? -1f : 1f, flippedVertically ? -1f : 1f, getWidth() / 2f, getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /** The content's corners on the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs. */
    public float[] getMappedCorners() {
        float w = getWidth(), h = getHeight();
        float[] corners = {0f, 0f, w, 0f, 0f, h, w, h};
        matrix.mapPoints(corners);
        return corners;
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /** Whether the view point (x, y) falls on the content's rectangle. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0f && point[0] <= getWidth() && point[1] >= 0f && point[1] <= getHeight();
    }
}
