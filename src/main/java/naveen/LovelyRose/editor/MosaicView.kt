package naveen.LovelyRose.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import java.util.Stack

/**
 * The mosaic tool's picture. A finger stroke of width [brushSize] paints the mosaic item (a small
 * pattern picture, tiled) over the shown picture. Every stroke is a [BrushStroke] in [strokes] and
 * on [undoStack]; the tool's undo and redo buttons move strokes between [undoStack] and [redoStack].
 */
class MosaicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * onDraw draws strokes, while undo and redo work on the two stacks. A new stroke goes on both
     * strokes and undoStack, and it empties redoStack.
     */
    @JvmField
    val strokes = Stack<BrushStroke>()
    @JvmField
    val undoStack = Stack<BrushStroke>()
    @JvmField
    val redoStack = Stack<BrushStroke>()

    /** Stroke width in view pixels (setSize sets it). */
    var brushSize = 40f

    /** The path being drawn; the size slider starts a fresh one. */
    var currentPath = Path()

    /** The brush circle under the finger, shown while drawing. */
    var showCircle = false

    /** The brush paint; each stroke takes a copy of it, with the pattern as its shader. */
    var mosaicPaint: Paint? = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // Matches brushSize only at construction; setSize keeps the two in step after that.
        strokeWidth = brushSize
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    private var mosaicItem: Bitmap? = null
    private var touchX = 0f
    private var touchY = 0f
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    /** The pattern the next strokes paint with, tiled in both directions. */
    fun setMosaicItem(item: Bitmap?) {
        mosaicItem = item
        // A null item clears the shader, so later strokes no longer paint a pattern.
        mosaicPaint?.shader = item?.let { BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
    }

    fun setSize(size: Int) {
        brushSize = size.toFloat()
        mosaicPaint?.strokeWidth = brushSize
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a paint, touches are not consumed and go to the views behind.
        val paint = mosaicPaint ?: return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(touchX, touchY) }
                val stroke = BrushStroke()
                // A copy, so later setSize or setMosaicItem calls do not change strokes already
                // drawn.
                stroke.paint = Paint(paint)
                // The stroke shares currentPath, so the MOVE and UP steps extend it in place.
                stroke.path = currentPath
                strokes.push(stroke)
                undoStack.push(stroke)
                redoStack.clear()
                showCircle = true
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath.lineTo(touchX, touchY)
                showCircle = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath.lineTo(touchX, touchY)
                showCircle = false
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // The picture is drawn first, so the strokes land on top of it.
        super.onDraw(canvas)
        for (stroke in strokes) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
        if (showCircle) {
            canvas.drawCircle(touchX, touchY, brushSize / 2f, circlePaint)
        }
    }

    /**
     * The finished picture at the size of [src]: [effect] (or [src] when it is null) with every
     * stroke painted over it, mapped from view pixels to picture pixels.
     */
    fun mosaic(effect: Bitmap?, src: Bitmap): Bitmap {
        // The result always has the size of src, whatever size the view shows it at.
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(effect ?: src, null, android.graphics.Rect(0, 0, src.width, src.height), null)
        // The picture is shown through imageMatrix inside the padding; its inverse maps view
        // pixels back onto the picture.
        val toView = Matrix(imageMatrix)
        // imageMatrix maps into the content area only; the padding offset is added after it.
        toView.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        val drawable = drawable
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // The shown drawable may differ in size from src, so src pixels are first scaled to
            // drawable pixels. For example, a 1000-wide drawable standing for a 2000-wide src
            // gives 0.5.
            toView.preScale(
                drawable.intrinsicWidth.toFloat() / src.width,
                drawable.intrinsicHeight.toFloat() / src.height
            )
        }
        val toBitmap = Matrix()
        // A matrix that cannot be inverted, such as one with a zero scale, leaves the strokes in
        // view pixels.
        if (toView.invert(toBitmap)) {
            canvas.concat(toBitmap)
        }
        // Stroke widths are in view pixels and are mapped as well. A 40 px brush on a picture
        // shown at half size covers 80 picture pixels.
        for (stroke in strokes) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
        return result
    }
}
