/*
 * A FrameLayout that clips itself and its children to a rounded rectangle, paints an optional fill
 * colour beneath the children and strokes a border over them. Styled attributes set the fill,
 * stroke colour, stroke width and radius once at construction, and the setters change them
 * afterwards. Each dispatchDraw rebuilds one reused Path from the current size and radius and uses
 * it both as the clip and as the border outline. An outline provider is also installed with
 * clipToOutline, and requestLayout invalidates that outline so it follows size changes.
 */
package naveen.LovelyRose.views

import app.pipeline.FloatUtils
import res.CornerLayoutStyleable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.adjust.ClipOutlineProvider

class CornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /** The swatch colour drawn under the children; JVM names kept apart from View.setBackgroundColor. */
    @get:JvmName("getFillColor")
    @set:JvmName("setFillColor")
    var backgroundColor = 0
        set(value) {
            field = value
            invalidate()
        }
    private var strokeColor = 0
    private var strokeWidth = 0f
    /**
     * A value of -1 means no radius was set. dispatchDraw clips only when the value is 0 or more,
     * and setCornerRadius never stores a negative value.
     */
    var cornerRadius = -1f
        private set
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val borderPath: Path = Path()

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, CornerLayoutStyleable.attrs)
            backgroundColor = a.getColor(3,
                                         DEFAULT_VALUE)
            strokeColor = a.getColor(1, DEFAULT_VALUE)
            strokeWidth = a.getDimension(2, DEFAULT_VALUE.toFloat())
            cornerRadius = a.getDimension(0, cornerRadius)
            strokeWidth = FloatUtils.clampMin(strokeWidth, DEFAULT_VALUE.toFloat())
            a.recycle()
        }

        outlineProvider = ClipOutlineProvider(this, 0)
        clipToOutline = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        val paint = borderPaint
        val path = borderPath
        val width = width
        val height = height
        path.rewind()
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(cornerRadius,
                         cornerRadius,
                         cornerRadius,
                         cornerRadius,
                         cornerRadius,
                         cornerRadius,
                         cornerRadius,
                         cornerRadius), Path.Direction.CW)
        if (cornerRadius >= 0) {
            canvas.clipPath(path)
        }
        if (backgroundColor != DEFAULT_VALUE) {
            canvas.drawColor(backgroundColor)
        }
        // Children draw after the fill and before the stroke, so the border sits on top of them.
        super.dispatchDraw(canvas)
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        canvas.drawPath(path, paint)
    }

    override fun requestLayout() {
        super.requestLayout()
        invalidateOutline()
    }

    fun setCornerRadius(radius: Int) {
        // Negative radii are ignored. The new value takes effect at the next draw.
        if (radius >= 0) {
            cornerRadius = radius.toFloat()
        }
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    companion object {
        const val DEFAULT_VALUE = Color.TRANSPARENT
    }
}
