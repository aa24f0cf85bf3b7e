/*
 * Shows a copy of the blur tool's result bitmap in a zoomable image view and draws brush paths
 * over it. The brush paint's shader samples a copy of the current picture, so strokes show that
 * picture's pixels. fitToView builds the fit-and-centre matrix and the on-screen picture size.
 * updateBrushSize turns that size and the zoom into a stroke width and blur radius. initialize()
 * must run before the view is laid out, because onSizeChanged and fitToView both use drawPaint.
 */
package naveen.LovelyRose.editor.blur

import androidx.core.content.ContextCompat
import app.editor.gesture.ToolScaleListener
import app.editor.gesture.ToolTouchListener
import app.imageutils.BitmapFileUtils
import app.pipeline.FloatUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.tools.BlurToolActivity

class BlurView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(
    context, attributeSet, 0
) {

    /**
     * Touch and pinch events go to the tool's gesture listeners, which are built with this view
     * and 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupView(context: Context) {
        this.isClickable = true
        this.scaleDetector = ScaleGestureDetector(context, ToolScaleListener(this, 0))
        this.transformMatrix = Matrix()
        // The image matrix set in fitToView only affects the display under the MATRIX scale type.
        this.scaleType = ImageView.ScaleType.MATRIX
        this.setOnTouchListener(ToolTouchListener(this, 0))
    }

    /**
     * Zoom bounds for currentScale, where 1 is the fitted size that resetZoom returns to.
     */
    val maxScale: Float = 5f
    val minScale: Float = 1f
    /**
     * The picture's on-screen size at scale 1, set by fitToView; onDraw multiplies it by
     * currentScale for the clip.
     */
    var scaledHeight: Float = 0f
    var scaledWidth: Float = 0f
    /**
     * The JvmName keeps the generated accessors from clashing with the explicit getBrushRadius and
     * setBrushRadius functions below.
     */
    @get:JvmName("brushRadiusValue") @set:JvmName("brushRadiusValue")
    var brushRadius: Float = 150f
    @get:JvmName("currentScaleValue") @set:JvmName("currentScaleValue")
    var currentScale: Float = 1f
    var opacity: Int = 10
    var viewHeight: Int = 0
    var viewWidth: Int = 0
    /**
     * Only compared in onMeasure, where its first value of 0 lets any nonzero measure through.
     */
    private var lastHeight: Int = 0
    private var activeIndex: Int = -1
    private var hoveredIndex: Int = -1
    private var drawingCanvas: Canvas? = null
    /**
     * Draws into the 100×100 tempBitmap that updatePreview fills.
     */
    private lateinit var previewCanvas: Canvas
    private lateinit var pathPaint: Paint
    lateinit var drawPaint: Paint
    private lateinit var normalPaint: Paint
    private lateinit var erasePaint: Paint
    lateinit var currentPath: Path
    private var secondPath: Path? = null
    lateinit var previewPath: Path
    private var drawing: Boolean = false
    /**
     * Once set, onMeasure stops reading the view size.
     */
    private var measured: Boolean = false
    val touchPoint: PointF = PointF()
    private val startPoint = PointF()
    val lastPoint = PointF()
    lateinit var drawingBitmap: Bitmap
    lateinit var originalBitmap: Bitmap
    private lateinit var tempBitmap: Bitmap
    private var startX :Float = 0f
    private var startY :Float = 0f
    private lateinit var previewRect: Rect
    /**
     * Scratch array for Matrix.getValues; indices 2 and 5 hold the x and y translation.
     */
    val matrixValues: FloatArray = FloatArray(9)

    lateinit var scaleDetector: ScaleGestureDetector
    /** The matrix the picture is shown with (fit, zoom and pan). */
    var transformMatrix = Matrix()
        private set
    @get:JvmName("modeValue") @set:JvmName("modeValue")
    var mode = 0

    /** The touch state and the gesture helpers' names for the fields above. */
    var pointerCount = 0
    var lastPointerCount = 0

    /** The touch point in image coordinates. */
    var drawX = 0f
    var drawY = 0f

    /**
     * The JvmName avoids a clash with setDrawing.
     */
    @set:JvmName("setDrawingFlag")
    var isDrawing: Boolean
        get() = drawing
        set(value) {
            drawing = value
        }
    var brushSize: Float
        get() = brushRadius
        set(value) {
            brushRadius = value
        }
    /**
     * Returns the same PointF object as startPoint, so changes a caller makes also change
     * startPoint.
     */
    val downPoint: PointF
        get() = startPoint
    /**
     * Throws until initialize has created secondPath; mainCanvas behaves the same for
     * drawingCanvas.
     */
    val drawPath: Path
        get() = secondPath!!
    val mainCanvas: Canvas
        get() = drawingCanvas!!

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getCurrentScale(): Float = currentScale

    fun setCurrentScale(scale: Float) {
        currentScale = scale
    }

    fun getBrushRadius(): Float = brushRadius

    fun setBrushRadius(radius: Float) {
        brushRadius = radius
    }

    fun updateBrush() = updateBrushSize()

    fun refresh() = invalidate()

    /** Back to the whole picture fitted in the view. */
    fun resetZoom() {
        currentScale = 1f
        fitToView()
    }


    /** Whether the brush restores the original picture (true) or paints the blurred one (false). */
    @get:JvmName("isColoringBrush") @set:JvmName("setColoringBrush")
    var coloring = false

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    fun setColoring(coloring: Boolean) {
        this.coloring = coloring

    }

    fun setDrawing(drawing: Boolean) {
        this.drawing = drawing
    }

    /**
     * Example: a 1080×1920 view and a 2000×1000 picture give a scale of min(0.54, 1.92) = 0.54, so
     * marginX = 0, marginY = (1920 − 540) / 2 = 690, scaledWidth = 1080 and scaledHeight = 540.
     */
    fun fitToView() {
        val drawable = drawable
        // With no drawable or a zero intrinsic size, nothing changes, which also avoids a division
        // by zero.
        if (drawable != null && drawable.intrinsicWidth != 0 && drawable.intrinsicHeight != 0) {
            val intrinsicWidth = drawable.intrinsicWidth.toFloat()
            val intrinsicHeight = drawable.intrinsicHeight.toFloat()
            val min = Math.min(viewWidth.toFloat() / intrinsicWidth, viewHeight.toFloat() / intrinsicHeight)
            transformMatrix.setScale(min, min)
            val marginY: Float = (viewHeight.toFloat() - (intrinsicHeight * min)) / 2.0f
            val marginX: Float = (viewWidth.toFloat() - (intrinsicWidth * min)) / 2.0f

            transformMatrix.postTranslate(marginX, marginY)
            scaledWidth = viewWidth - (2 * marginX)
            scaledHeight = viewHeight - (2 * marginY)

            setImageMatrix(transformMatrix)

            transformMatrix.getValues(matrixValues)
            val transX = matrixValues[2]
            val transY = matrixValues[5]
            // At scale 1 the centred picture fits, so both offsets are 0. At a larger currentScale
            // the clamp pulls the picture's edges back to the view's edges.
            val offsetX = clampOffset(transX, viewWidth.toFloat(), scaledWidth * currentScale)
            val offsetY = clampOffset(transY, viewHeight.toFloat(), scaledHeight * currentScale)
            if (offsetX != 0.0f || offsetY != 0.0f) {
                transformMatrix.postTranslate(offsetX, offsetY)
            }
            transformMatrix.getValues(matrixValues)
            // Runs after scaledHeight is set, because updateBrushSize reads it.
            updateBrushSize()
        }
    }
    fun initialize() {
        // Both copies are mutable ARGB_8888, because Canvas needs a mutable bitmap to draw into
        // drawingBitmap.
        originalBitmap = BitmapFileUtils.currentBitmap().copy(Bitmap.Config.ARGB_8888, true)
        drawingBitmap = BlurToolActivity.resultBitmap.copy(Bitmap.Config.ARGB_8888, true)
        setImageBitmap(drawingBitmap)
        this.drawingCanvas = Canvas(drawingBitmap)
        this.currentPath = Path()
        this.secondPath = Path()
        this.previewPath = Path()
        pathPaint = Paint()
        pathPaint.isAntiAlias = true
        pathPaint.isDither = true
        pathPaint.color = ContextCompat.getColor(context, R.color.white)
        // The stroke is 2 dp rounded down to whole pixels; for example, a density of 2.625 gives
        // 5.25, which becomes 5.
        pathPaint.strokeWidth = (2 * context.resources.displayMetrics.density).toInt()
            .toFloat()
        pathPaint.style = Paint.Style.STROKE

        drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawPaint.style = Paint.Style.STROKE
        drawPaint.setStrokeWidth(brushRadius);
        drawPaint.strokeCap = Paint.Cap.ROUND
        drawPaint.strokeJoin = Paint.Join.ROUND

        // Renders the view in software, so drawPaint's BlurMaskFilter goes through the software
        // pipeline.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        erasePaint = Paint()
        erasePaint.style = Paint.Style.FILL
        erasePaint.color = Color.WHITE

        normalPaint = Paint()
        // SRC_IN multiplies the source by the destination's alpha. Because erasePaint first fills
        // opaque white, the copied pixels replace the preview fully.
        normalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        tempBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        previewCanvas = Canvas(tempBitmap)
        previewRect = Rect(0, 0, 100, 100)

        // With no local matrix, bitmap pixel (x, y) lands on canvas (x, y). CLAMP repeats the edge
        // pixels beyond the bitmap.
        drawPaint.shader = BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    // Copies the area around the touch point from the drawing cache into the preview bitmap.
    fun updatePreview() {
        buildDrawingCache()
        try {
            // The copy outlives destroyDrawingCache. A null cache throws here, the exception is
            // caught below, and destroyDrawingCache is then skipped.
            val bitmap: Bitmap = Bitmap.createBitmap(drawingCache)
            previewCanvas.drawRect(previewRect, erasePaint)
            val x = touchPoint.x
            val y = touchPoint.y
            // A 200×200 square around the touch is scaled into the 100×100 preview; for example, a
            // touch at (300, 400) reads Rect(200, 300, 400, 500).
            val rect = Rect(x.toInt() - 100, y.toInt() - 100, x.toInt() + 100, y.toInt() + 100)
            previewCanvas.drawBitmap(bitmap, rect, previewRect, normalPaint)
            destroyDrawingCache()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * This block sits below the property declarations because initializers run in order; placed
     * above them, transformMatrix = Matrix() would replace the matrix that setupView builds.
     */
    init {
        setupView(context)
        isDrawingCacheEnabled = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!this.measured) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec)
            viewHeight = MeasureSpec.getSize(heightMeasureSpec)
            if ((lastHeight != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
                lastHeight = viewHeight
                // Fits only when not zoomed, so a later measure does not undo a zoom.
                if (currentScale == 1.0f) {
                    fitToView()
                }
                measured = true
            }
        }
    }
    override fun onDraw(canvas: Canvas) {
        // Clips to the visible picture, from the top translation (or 0) down to the lower of the
        // picture's bottom and the view's height. Example: at scale 1 with transY = 690 and
        // scaledHeight = 540, the clip spans 690 to 1230.
        transformMatrix.getValues(this.matrixValues)
        val translateX = matrixValues[2]
        val translateY = matrixValues[5]
        // The bitmap is drawn first, so the paths land on top of it.
        super.onDraw(canvas)
        val bottom = (scaledHeight * currentScale) + translateY
        val viewBottom = getHeight().toFloat()
        canvas.clipRect(translateX, FloatUtils.maxFloat(translateY, 0f), (scaledWidth * currentScale) + translateX, if (bottom > viewBottom) viewBottom else bottom)
        if (this.drawing) {
            // The stroke shows the picture through drawPaint's shader, and pathPaint outlines
            // currentPath in white.
            canvas.drawPath(this.previewPath, this.drawPaint)
            canvas.drawPath(this.currentPath, this.pathPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBrushSize()
    }

    fun updateBrushSize() {
        // Gives screen pixels per bitmap pixel: the screen width over the width for landscape
        // pictures, and scaledHeight over the height otherwise, including square pictures.
        // Example: for a 2000×1000 picture and screenWidth 1080, the ratio is 0.54; at zoom 2 that
        // becomes 1.08, which gives a stroke of 150 × 1.08 = 162 and a blur radius of 32.4.
        brushScale = if (BitmapFileUtils.currentBitmap().width > BitmapFileUtils.currentBitmap().height) {
            BlurToolActivity.screenWidth.toFloat() / BitmapFileUtils.currentBitmap().width.toFloat()
        } else {
            scaledHeight / BitmapFileUtils.currentBitmap().height.toFloat()
        }
        brushScale *= currentScale
        drawPaint.setStrokeWidth(brushRadius *brushScale);
        drawPaint.maskFilter = BlurMaskFilter(30.0f * brushScale, BlurMaskFilter.Blur.NORMAL)
    }

    companion object {

        /**
         * Lives in the companion, so every BlurView shares one value and the last updateBrushSize
         * call sets it.
         */
        @JvmField
        var brushScale: Float = 0f

        /** The brush scale under the name the blur tool's bar reads. */
        val strokeScale: Float
            get() = brushScale

        // Returns the translation that keeps content of the given size within the bounds.
        @JvmStatic
        fun clampOffset(offset: Float, bounds: Float, contentSize: Float): Float {
            var min: Float = 0f

            val max: Float
            // Returns a correction, not a new offset. Example: bounds 1080 and content 2160 allow
            // offsets from −1080 to 0, so an offset of 100 returns −100 and an offset of −1500
            // returns 420.
            if (contentSize <= bounds) {
                max = bounds - contentSize
                min = 0f
            } else {
                max = 0f
                min = bounds - contentSize
            }
            return if (offset < min) {
                (-offset) + min
            } else {
                if (offset > max) (-offset) + max else 0f
            }
        }
    }
}
