package naveen.LovelyRose.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.styles.StyleBitmaps

/**
 * The square of the square tools. It lies exactly over the background picture and shows its own
 * picture only inside the style's mask, placed in a square ([squareRect]); the style's frame is drawn
 * over that square. Without a style (or without a mask) the whole picture shows.
 */
class SquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var style: StyleBitmaps? = null

    /** Where mask and frame are drawn, in view pixels; moved and scaled by SquareEditor. */
    val squareRect = RectF()

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Shows [style]; the first style starts as a centred square of 3/4 of the shorter side. */
    fun applyStyle(style: StyleBitmaps) {
        this.style = style
        if (squareRect.isEmpty) centerSquare()
        invalidate()
    }

    /** The blur square tool's name for [applyStyle]. */
    fun setOverlay(style: StyleBitmaps) = applyStyle(style)

    /** Moves the square by (dx, dy), keeping its centre inside the view. */
    fun moveSquareBy(dx: Float, dy: Float) {
        if (squareRect.isEmpty) return
        val cx = (squareRect.centerX() + dx).coerceIn(0f, width.toFloat())
        val cy = (squareRect.centerY() + dy).coerceIn(0f, height.toFloat())
        squareRect.offset(cx - squareRect.centerX(), cy - squareRect.centerY())
        invalidate()
    }

    /** Scales the square about its centre; its side stays between 1/8 of and twice the shorter side. */
    fun scaleSquareBy(factor: Float) {
        if (squareRect.isEmpty) return
        val shorter = minOf(width, height).toFloat()
        val side = (squareRect.width() * factor).coerceIn(shorter / 8f, shorter * 2f)
        val cx = squareRect.centerX()
        val cy = squareRect.centerY()
        squareRect.set(cx - side / 2f, cy - side / 2f, cx + side / 2f, cy + side / 2f)
        invalidate()
    }

    private fun centerSquare() {
        val side = minOf(width, height) * 3f / 4f
        squareRect.set(
            (width - side) / 2f, (height - side) / 2f,
            (width + side) / 2f, (height + side) / 2f
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (style != null) centerSquare()
    }

    override fun onDraw(canvas: Canvas) {
        val mask = style?.mask
        if (mask == null || squareRect.isEmpty) {
            super.onDraw(canvas)
        } else {
            // The picture is kept only inside the square, and there only where the mask is opaque.
            val layer = canvas.saveLayer(squareRect, null)
            canvas.clipRect(squareRect)
            super.onDraw(canvas)
            canvas.drawBitmap(mask, null, squareRect, maskPaint)
            canvas.restoreToCount(layer)
        }
        val frame = style?.frame
        if (frame != null && !squareRect.isEmpty) {
            canvas.drawBitmap(frame, null, squareRect, framePaint)
        }
    }
}
