package naveen.LovelyRose.editor.paint

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import naveen.LovelyRose.editor.BrushStroke

/**
 * The paint tool's canvas: shows the picture and draws finger strokes over it on a layer of its own
 * size. Brush type 1 paints in the brush colour, type 0 erases strokes (not the picture). Every
 * stroke is kept in [paths]; undo moves the last one to [undonePaths] and redraws the layer from the
 * rest through [onSizeChanged].
 */
class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    @JvmField
    val paths = ArrayList<BrushStroke>()
    @JvmField
    val undonePaths = ArrayList<BrushStroke>()
    var isUndoing = false
    var viewWidth = 0
    var viewHeight = 0

    private var layer: Bitmap? = null
    private var layerCanvas: Canvas? = null
    private var brushType = 1
    private var brushColor = Color.RED
    private var brushOpacity = 255
    private var strokeWidth = 20f
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setBrushType(type: Int) {
        brushType = type
    }

    /** Opacity 0-255 of the strokes drawn from now on (an eraser stroke erases that much). */
    fun setBrushOpacity(opacity: Int) {
        brushOpacity = opacity.coerceIn(0, 255)
    }

    fun setBrushStrokeWidth(width: Int) {
        // At least 1, because a stroke width of 0 draws a hairline.
        strokeWidth = width.toFloat().coerceAtLeast(1f)
    }

    fun setBrushColor(color: Int) {
        brushColor = color
    }

    private fun newPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@PaintView.strokeWidth
        if (brushType == 0) {
            // DST_OUT removes layer alpha in proportion to the paint's alpha. Only earlier strokes
            // fade, because the picture is not on this layer; opacity 128 erases about half.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            color = Color.BLACK
        } else {
            color = brushColor
        }
        // Set after color, because setting color also replaces alpha.
        alpha = brushOpacity
    }

    /** Makes a fresh layer of the new size and draws every kept stroke on it. */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // A zero size keeps the previous layer, so nothing is drawn until a real size arrives.
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        layer = bitmap
        layerCanvas = Canvas(bitmap)
        redrawLayer()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isUndoing = false
                // A new stroke drops every undone stroke, so redo cannot bring them back.
                undonePaths.clear()
                val path = Path().apply { moveTo(x, y) }
                currentPath = path
                val stroke = BrushStroke()
                // The paint is built at touch-down, so a stroke keeps one colour, width, type and
                // opacity throughout.
                stroke.paint = newPaint()
                stroke.path = path
                paths.add(stroke)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // The previous point is the control and the midpoint is the end, which smooths the
                // line. From last (0,0) to (10,4), the curve ends at (5,2).
                currentPath?.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Joins the last midpoint to the lift point, so the stroke reaches where the
                // finger left.
                currentPath?.lineTo(x, y)
                currentPath = null
            }
            else -> return false
        }
        // Every event redraws all strokes, because an eraser must act on the strokes under it. The
        // cost grows with the number of strokes.
        redrawLayer()
        return true
    }

    private fun redrawLayer() {
        val canvas = layerCanvas ?: return
        // Cleared first. Otherwise each redraw would stack the strokes' alpha again, and erased
        // areas would come back.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        for (stroke in paths) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The layer is the view's size, so it is drawn unscaled at the origin.
        layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
