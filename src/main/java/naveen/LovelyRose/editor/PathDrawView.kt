/*
 * An image view that edits a mutable copy of a loaded picture: brush strokes either clear pixels
 * or paint with a shader, a tap clears the connected region of similar colour, and a traced closed
 * outline either clears what lies inside it or keeps only that. setImageBitmap must run first,
 * since it creates the working bitmap and the canvas every other step draws on. Touches are read
 * at a point offsetPx above the finger, turned into a Path or a fill start point, and burned into
 * the bitmap in onDraw (brush), commitPath (outline) or floodFill on a background thread (fill).
 * Each applied edit is inserted into six parallel lists at historyIndex + 1, after which
 * clearRedoHistory drops any later entries and replayHistory can reapply entries 0 through
 * historyIndex. The current mode and picked colour live in the companion object, so every instance
 * shares them.
 */
package naveen.LovelyRose.editor

import V4.ScaleGestureHelper
import V4.ScaleListener
import app.imageutils.BitmapFileUtils
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import java.util.ArrayList
import java.util.Vector

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import naveen.LovelyRose.R
import naveen.LovelyRose.activities.tools.EraseToolActivity

/**
 * Registers itself as its own touch listener only inside setImageBitmap, so no touch is handled
 * before a picture is set.
 */
class PathDrawView(
    context: Context
) : androidx.appcompat.widget.AppCompatImageView(context, null, 0),
    View.OnTouchListener {

    /**
     * State here is static and shared by every instance; init resets mode to 1 (MODE_ERASE) each
     * time a view is built.
     */
    companion object {
        var mode: Int = 1
        var selectedColor = 0
        /**
         * Reports whether two packed colours may be filled together: 0 on either side never
         * matches, equal values always match, and otherwise red, green and blue must each differ
         * by at most view.threshold, with alpha ignored. With threshold 30, (100,150,200) against
         * (120,140,230) differs by 20, 10 and 30 and matches; a difference of 31 on any channel
         * fails.
         */
        fun isSim(view: PathDrawView, color: Int, reference: Int): Boolean {
            if (color == 0 || reference == 0) {
                return false
            }
            if (color == reference) {
                return true
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)

            val red2 = Color.red(reference)
            val green2 = Color.green(reference)
            return abs(red - red2) <= view.threshold && abs(green - green2) <= view.threshold && abs(blue - Color.blue(
                reference
            )) <= view.threshold
        }
        /**
         * Maps a point to a pixel-array index; when y is 0 it returns x unchanged. For example,
         * x=5, y=3, width=100 gives 5 + 3*100 = 305.
         */
        fun pixelIndex(x: Int, y: Int, width: Int): Int {
            return if (y != 0) (x + (y * width)) else x
        }

    }

    /**
     * These must equal the numbers stored in historyModes and in the companion mode, since onDraw,
     * onTouch and replayHistory dispatch on them.
     */
    private val MODE_ERASE = 1
    private val MODE_FILL = 2
    private val MODE_PATH = 3
    private val MODE_SHADER = 4

    private val density: Float = context.resources.displayMetrics.density

    private lateinit var ctx: Context

    /**
     * Runs floodFill on the main thread; the SupervisorJob keeps one failed launch from cancelling
     * the scope, and onDetachedFromWindow cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Copied from the source in setImageBitmap; floodFill and replayHistory size their pixel
     * arrays from these two values.
     */
    private var bitmapWidth = 0
    private  var bitmapHeight = 0

    // ==================== Canvas / Bitmap ====================
    private lateinit var bitmapCanvas: Canvas
    /**
     * Mutable working copy shown by the view and drawn on through bitmapCanvas; each
     * setImageBitmap call replaces it with a fresh bitmap.
     */
    private var bitmap: Bitmap? = null
    /**
     * Copy of the first non-null picture given to setImageBitmap; later calls leave it alone.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Copy of the bitmap taken just before the last outline was applied, so commitPath can redo
     * that outline with the other erase choice; dropped when the mode leaves MODE_PATH.
     */
    private var snapshot: Bitmap? = null


    // ==================== Paths ====================
    private var strokePath = Path()               // current active path
    /**
     * Brush stroke in progress in erase or shader mode; onDraw burns it into the bitmap, and
     * ACTION_UP copies it into history before resetting it.
     */
    private var pendingPath = Path()

    /**
     * paths, pathErases, widths, historyModes, fillPoints and magicFill are parallel: every edit
     * inserts into all six at the same index and clearRedoHistory removes from all six, so they
     * must keep equal length.
     */
    var paths = ArrayList<Path>()         // completed paths history
    private var pathErases = ArrayList<Boolean>()
    private var widths = ArrayList<Int>()         // widths for each path
    private var historyModes = ArrayList<Int>()
    /**
     * Holds null for every entry that is not a flood fill.
     */
    private var fillPoints = ArrayList<Vector<Point>?>()  // for fill mode
    /**
     * Read by replayHistory as createPaint's fill flag; every entry added in this class stores
     * false.
     */
    private var magicFill = ArrayList<Boolean>()

    /**
     * Position of the last applied entry, -1 when none; new entries go in at historyIndex + 1, and
     * replayHistory applies 0 through this index.
     */
    var historyIndex = -1

    // ==================== Paints ====================
    private var eraserPaint = Paint()
    /**
     * Outlines the indicator ring in onDraw; its width is set again before each use.
     */
    private var strokePaint = Paint()
    /**
     * Left at the default fill style, so the finger marker is a solid dot; its colour and width
     * are set again in onDraw.
     */
    private var circlePaint = Paint()
    /**
     * Draws the dashed outline preview in MODE_PATH.
     */
    private var dashedPaint = Paint()

    // ==================== Touch / Brush State ====================
    var  touchX = 100f
    /**
     * Where the indicator sits before the first touch; afterwards it is the finger position moved
     * up by offsetPx.
     */
    var touchY = 100f
    /**
     * Start of the current outline, kept so ACTION_UP can draw back to it and close the shape.
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * True from ACTION_DOWN in MODE_PATH until commitPath records the outline; while false,
     * commitPath re-applies the last outline on the snapshot instead of adding an entry.
     */
    var pathStarted = false
    /**
     * When false in MODE_PATH, onDraw previews strokePath dashed; applyPath, the fill branch of
     * onDraw and leaving MODE_PATH set it back to true.
     */
    var pathEmpty = true
    /**
     * Set by ACTION_UP in MODE_PATH; commitPath does nothing but show a toast until it is true.
     */
    var pathClosed = false
    /**
     * Set on every brush touch so the next onDraw burns pendingPath into the bitmap, unless
     * refresh holds it back for that frame.
     */
    private var strokePending = false
    /**
     * Read only in setImageBitmap, so a change takes effect the next time a picture is set.
     */
    var touchEnabled = true

    /** Set once the picture is loaded into the canvas. */
    var ready = false

    /** [MODE] under the setter call the erase tool's bar makes. */
    @JvmName("applyMode")
    fun setMODE(value: Int) {
        // Goes through the MODE setter, so leaving MODE_PATH also clears the outline state and the
        // snapshot.
        MODE = value
    }

    // ==================== Fill / Magic Brush ====================

    var threshold = 30
        set(h) {
            // Takes effect on the next flood fill, since isSim reads it per channel; fills already
            // recorded keep their stored point sets.
            field = h

            if (historyIndex >= 0) {
                historyModes[historyIndex]
            }
        }

    /**
     * Start pixel of the next flood fill, in bitmap coordinates.
     */
    var point: Point? = null
    /**
     * Keeps a second fill from starting while one runs; floodFill clears it in its finally block.
     */
    private var fillRunning = false

    // ==================== View Transform / Gestures ====================
    var maximumScale = 8.0f
    var minimumScale = 0.5f

    /**
     * Receives every touch event, together with this view's parent, after the drawing code has
     * run.
     */
    private val scaleDetector = ScaleGestureHelper(ScaleListener(this))

    // ==================== Offsets / Sizes ====================
    var offset = 200
        set(value) {
            field = value
            // Converts dp to pixels by truncation: offset 100 at density 2.625 gives 262.
            offsetPx = ((value * ctx.resources.displayMetrics.density).toInt() / 1f).toInt()
            refresh = true
        }
    /**
     * Stays at a raw 200 pixels until offset is first assigned.
     */
    private var offsetPx = 200

    /**
     * Stroke width in pixels for brush entries and the diameter of the brush ring; init passes the
     * starting 18 through dpToPx, and setRadius changes it later.
     */
    private var brushSize = 18
    /**
     * Diameter of the ring and full length of each cross arm in fill and path modes.
     */
    private var crossSize = 18
    private var circleSize = 18
    private val strokeWidthPx = BitmapFileUtils.dpToPx(context, 2)
    /**
     * Holds the same value as brushSize after setRadius; it is also eraserPaint's initial stroke
     * width.
     */
    private var brushRadiusPx = 18

    // ==================== Init ====================
    init {
        // Writes the shared companion value, so building a view also switches any other instance
        // to MODE_ERASE.
        mode = 1
        ctx = context
        isFocusable = true
        isFocusableInTouchMode = true

        // Default sizes
        brushSize = BitmapFileUtils.dpToPx(getContext(), brushSize)
        brushRadiusPx = BitmapFileUtils.dpToPx(getContext(), brushRadiusPx)
        crossSize = BitmapFileUtils.dpToPx(getContext(), 50)
        circleSize = BitmapFileUtils.dpToPx(getContext(), 50)

        // Paint properties
        eraserPaint.apply {
            // Clears pixels under its stroke through the CLEAR transfer mode; onDraw swaps this
            // object for one from createPaint before it draws.
            alpha = 0
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
            strokeWidth = brushRadiusPx / 1f
        }

        strokePaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.primary)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.MITER
            strokeWidth = strokeWidthPx / 1f
        }

        dashedPaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.primary)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.MITER
            strokeWidth = strokeWidthPx / 1f
            pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        }
    }

    /**
     * Last choice passed to commitPath; brush and fill entries also record it in pathErases, but
     * only MODE_PATH entries read it back.
     */
    private var erase = true
    var translateEnabled = true
    var rotateEnabled = true
    var scaleEnabled = true
    /**
     * Set when the offset or brush size changes; onDraw then skips burning the pending stroke for
     * one frame and clears the flag.
     */
    private var refresh = false

    /**
     * Drops every entry after historyIndex from all six lists. The range is fixed before the loop,
     * so each pass removes whatever has slid into historyIndex + 1: with 5 entries and
     * historyIndex 2, two passes remove the entries at 3 and 4.
     */
    fun clearRedoHistory() {
        // Remove redo paths
        for (i in (historyIndex + 1) until paths.size) {
            paths.removeAt(historyIndex + 1)
            widths.removeAt(historyIndex + 1)
            historyModes.removeAt(historyIndex + 1)
            magicFill.removeAt(historyIndex + 1)
            fillPoints.removeAt(historyIndex + 1)
            pathErases.removeAt(historyIndex + 1)
        }
    }

    /**
     * Applies a path to the bitmap canvas (used for drawing or erasing)
     *
     * @param path The Path to draw or erase
     * @param erase True if erasing, false if drawing
     */
    private fun applyPath(path: Path, erase: Boolean) {
        // Fills the path with a transparent colour under SRC_IN, so every pixel inside the path
        // becomes fully transparent and the outside is kept.
        if (erase) {
            // Erase mode: remove pixels
            val eraserPaint = Paint().apply {
                isAntiAlias = true
                color = Color.TRANSPARENT
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
            bitmapCanvas.drawPath(path, eraserPaint)
        } else {
            // Draw mode: keep only the area inside the path
            val pathBitmap = bitmap?.config?.let { bitmap?.copy(it, true) }!!
            Canvas(pathBitmap).apply { drawBitmap(bitmap!!, 0f, 0f, null) }
            // Wipes the whole working bitmap before the path is drawn as an opaque mask.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            val brushPaint = Paint().apply { isAntiAlias = true }
            bitmapCanvas.drawPath(path, brushPaint)

            brushPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // SRC_IN keeps the copied image only where the mask is opaque, so everything outside
            // the path ends up transparent.
            bitmapCanvas.drawBitmap(pathBitmap, 0f, 0f, brushPaint)

            // The copy serves only this call and is recycled at once.
            pathBitmap.recycle()
        }

        // Both branches mark the outline as used, which stops the dashed preview in onDraw.
        pathEmpty = true
    }

    /**
     * Commits a pending path to the history
     *
     * @param erase True if erasing, false if drawing
     */
    fun commitPath(erase: Boolean) {
        // Stored before the closed check, so the choice is kept even when the toast is shown.
        this.erase = erase

        if (!pathClosed) {
            Toast.makeText(ctx, "Please Draw a closed path!!!", Toast.LENGTH_SHORT).show()
            return
        }

        when {
            // Normal path commit
            pathStarted -> {
                // Save snapshot for potential undo
                snapshot = bitmap?.config?.let { bitmap?.copy(it, true) }

                // Apply the path
                applyPath(strokePath, this.erase)

                // Record in history
                paths.add(historyIndex + 1, Path(strokePath))  // clone to avoid reuse
                // All six lists get the same index; fillPoints gets null and magicFill false
                // because an outline has neither.
                widths.add(historyIndex + 1, brushSize)
                historyModes.add(historyIndex + 1, mode)
                magicFill.add(historyIndex + 1, false)
                fillPoints.add(historyIndex + 1, null)
                pathErases.add(historyIndex + 1, this.erase)

                // Increment history
                historyIndex++

                // Clear any future history (redo path)
                clearRedoHistory()

                // Trigger repaint
                invalidate()

                // Cleared so a further commitPath without a new outline takes the branch below.
                pathStarted = false
            }

            // Re-apply the last path on the saved snapshot
            else -> {
                // setImageBitmap builds a new bitmap from the snapshot and leaves the snapshot
                // unchanged, so the same outline can be flipped between clear and keep repeatedly;
                // a null snapshot is ignored and the outline goes onto the current image.
                setImageBitmap(snapshot)  // restore bitmap
                applyPath(strokePath, this.erase) // apply marked path
                // Overwrites the erase flag of the entry at historyIndex; no new entry is added.
                pathErases[historyIndex] = this.erase
            }
        }
    }


    /**
     * Returns a copy of the current bitmap (final result)
     */
    fun getFinalBitmap(): Bitmap? {
        // Returns an independent mutable copy, or null when no picture is set; edits made after
        // the call do not reach it.
        return bitmap?.config?.let { bitmap?.copy(it, true) }
    }

    /**
     * Create a Paint object for drawing or filling
     *
     * @param drawMode Current drawing mode
     * @param strokeWidth Brush width
     * @param isFill True if filling a path
     */
    fun createPaint(drawMode: Int, strokeWidth: Int, isFill: Boolean): Paint {
        // Starts fully transparent; only MODE_ERASE and MODE_SHADER change the colour, so for
        // other modes the paint draws nothing visible under the default transfer mode.
        return Paint().apply {
            alpha = 0

            style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
            strokeJoin = if (isFill) Paint.Join.MITER else Paint.Join.ROUND
            strokeCap = if (isFill) Paint.Cap.SQUARE else Paint.Cap.ROUND
            // A fill paint keeps the default stroke width; strokeWidth applies only to stroked
            // paints.
            if (!isFill) this.strokeWidth = strokeWidth.toFloat()

            isAntiAlias = true

            // Set color/shader based on mode
            if (drawMode == MODE_ERASE) {
                color = Color.TRANSPARENT
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            } else if (drawMode== MODE_SHADER) {
                // Setting WHITE raises alpha back to 255, so the shader is drawn fully opaque
                // along the stroke.
                color = Color.WHITE
                shader = EraseToolActivity.bitmapShader
            }
        }
    }

    /**
     * Replay the entire history to restore the canvas
     */
    fun replayHistory() {
        // Draws onto the current bitmap without resetting it first, so each entry lands on top of
        // whatever the image already shows; entries after historyIndex are not touched.
        val index = historyIndex
        if (index < 0) return

        for (i in 0..index) {
            when (historyModes[i]) {
                MODE_FILL -> { // Flood fill mode
                    fillPoints[i]?.let {
                        // Clears each recorded point to 0, fully transparent, through one read and
                        // one write of the whole pixel array; in a 100-wide bitmap, point (5, 3)
                        // clears pixels[305].
                        val fillPixels = bitmapWidth * bitmapHeight
                        val pixels = IntArray(fillPixels)
                        bitmap?.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)

                        for (p in it) {
                            pixels[pixelIndex(p.x, p.y, bitmapWidth)] = 0
                        }
                        bitmap?.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
                    }
                }

                MODE_ERASE,MODE_SHADER -> { // Draw or erase path
                    val path = Path(paths[i]) // clone to avoid modifying history
                    val type = historyModes[i]
                    val width = widths[i]
                    // True would fill the path's shape; every entry added here stores false, so
                    // the path is stroked at widths[i].
                    val isEraser = magicFill[i]

                    val paint = createPaint(type, width, isEraser)
                    bitmapCanvas.drawPath(path, paint)
                }

                MODE_PATH -> { // Draw a closed path
                    val path = Path(paths[i])
                    val isEraser = pathErases[i]
                    // Outline entries go through applyPath, so pathErases[i] decides between
                    // clearing the inside and keeping only the inside.
                    applyPath(path, isEraser)
                }
            }

            if (i == index) break
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a flood fill that has not finished; its finally block still clears fillRunning.
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing can be burned in until setImageBitmap has created the canvas.
        if (!::bitmapCanvas.isInitialized) return

        // Draw the current brush stroke onto the bitmap
        if (!refresh && strokePending) {
            // Draws the whole pendingPath since ACTION_DOWN, not only the newest segment.
            // super.onDraw above has already drawn the image, so new pixels appear on the next
            // frame.
            eraserPaint = createPaint(mode, brushSize, false)
            bitmapCanvas.drawPath(pendingPath, eraserPaint)
            strokePending = false
        }

        // Draw brush indicator
        when (mode) {
            MODE_FILL -> {
                // Draw cross + circle indicator
                circlePaint.color = ContextCompat.getColor(ctx, R.color.primary)
                strokePaint.strokeWidth = strokeWidthPx / 1f
                // The ring marks the working point; the small dot offsetPx lower sits under the
                // finger.
                canvas.drawCircle(touchX, touchY, crossSize / 2f, strokePaint)
                canvas.drawCircle(
                    touchX,
                    touchY + offsetPx,
                    (7 * context.resources.displayMetrics.density).toInt() / 1f,
                    circlePaint
                )
                circlePaint.strokeWidth = (1 * context.resources.displayMetrics.density).toInt() / 1f
                canvas.drawLine(
                    touchX - crossSize / 2f,
                    touchY,
                    touchX + crossSize / 2f,
                    touchY,
                    circlePaint
                )
                canvas.drawLine(
                    touchX,
                    touchY - crossSize / 2f,
                    touchX,
                    touchY + crossSize / 2f,
                    circlePaint
                )
                // Fill mode never shows an outline preview.
                pathEmpty = true
            }

            MODE_PATH -> {
                // Draw path tracking indicator
                circlePaint.color = ContextCompat.getColor(ctx, R.color.primary)
                strokePaint.strokeWidth = strokeWidthPx / 1f
                canvas.drawCircle(touchX, touchY, crossSize / 2f, strokePaint)
                canvas.drawCircle(
                    touchX,
                    touchY + offsetPx,
                    (7 * context.resources.displayMetrics.density).toInt() / 1f,
                    circlePaint
                )
                circlePaint.strokeWidth = (1 * context.resources.displayMetrics.density).toInt() / 1f
                canvas.drawLine(
                    touchX - crossSize / 2f,
                    touchY,
                    touchX + crossSize / 2f,
                    touchY,
                    circlePaint
                )
                canvas.drawLine(
                    touchX,
                    touchY - crossSize / 2f,
                    touchX,
                    touchY + crossSize / 2f,
                    circlePaint
                )

                // The outline is previewed only from ACTION_DOWN until the next applyPath or mode
                // change.
                if (!pathEmpty) {
                    // Draw dashed line for current path
                    dashedPaint.strokeWidth = strokeWidthPx / 1f
                    canvas.drawPath(strokePath, dashedPaint)
                }
            }

            MODE_ERASE,MODE_SHADER -> {
                // Draw brush indicator
                circlePaint.color = ContextCompat.getColor(ctx, R.color.primary)
                strokePaint.strokeWidth = strokeWidthPx / 1f
                // The ring's diameter equals brushSize, the round-capped stroke width, so it
                // matches the area one stroke covers.
                canvas.drawCircle(touchX, touchY, brushSize / 2f, strokePaint)
                canvas.drawCircle(
                    touchX,
                    touchY + offsetPx,
                    (7 * context.resources.displayMetrics.density).toInt() / 1f,
                    circlePaint
                )
            }
        }

        // Cleared only after a full frame, so a size or offset change holds back the brush burn
        // for one draw.
        refresh = false
    }

    /**
     * Handle touch events for drawing/filling
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Multi-touch events skip drawing and go only to the gesture helper below.
        if (event.pointerCount == 1) {

            when (mode) {

                // ----------------- Flood Fill Mode -----------------
                MODE_FILL -> {
                    pathEmpty = false
                    touchX = event.x
                    // The working point sits offsetPx above the finger: with offsetPx 400, a touch
                    // at y 900 works on y 500.
                    touchY = event.y - offsetPx

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> invalidate()
                        MotionEvent.ACTION_MOVE -> invalidate()
                        MotionEvent.ACTION_UP -> {
                            // View coordinates are used directly as bitmap pixels and points
                            // outside the bitmap are ignored; throws if no picture has been set.
                            if (touchX >= 0 && touchY >= 0 &&
                                touchX < bitmap!!.width && touchY < bitmap!!.height
                            ) {
                                point = Point(touchX.toInt(), touchY.toInt())
                                // The colour under the point becomes the reference for isSim; a
                                // pixel whose value is 0 matches nothing, so the fill records an
                                // empty point set.
                                selectedColor = bitmap!!.getPixel(touchX.toInt(), touchY.toInt())

                                // A tap during a running fill starts nothing new, though it still
                                // overwrites selectedColor, which the running search reads for
                                // each pixel.
                                if (!fillRunning) {
                                    fillRunning = true
                                    scope.launch { floodFill() }

                                }
                            }
                            invalidate()
                        }
                    }
                }

                // ----------------- Path Drawing Mode -----------------
                MODE_PATH -> {
                    touchX = event.x
                    touchY = event.y - offsetPx

                    when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                            pathStarted = true
                            pathEmpty = false
                            lastX = touchX
                            lastY = touchY
                            strokePath.reset()
                            strokePath.moveTo(lastX, lastY)
                        }

                    MotionEvent.ACTION_MOVE -> strokePath.lineTo(touchX, touchY)

                    MotionEvent.ACTION_UP -> {
                            strokePath.lineTo(touchX, touchY)
                            // The closing line back to the ACTION_DOWN point means every finished
                            // outline is closed.
                            strokePath.lineTo(lastX, lastY)
                            pathClosed = true
                        }

                    }
                    invalidate()
                }

                // ----------------- Brush Drawing / Erasing Mode -----------------
                MODE_ERASE,MODE_SHADER -> {
                    touchX = event.x
                    touchY = event.y - offsetPx
                    // Only marks the stroke; onDraw does the actual drawing into the bitmap.
                    strokePending = true

                    // Update stroke size
                    strokePaint.strokeWidth = strokeWidthPx / 1f

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            eraserPaint.strokeWidth = brushSize.toFloat()
                            pendingPath.apply {
                                reset()
                                moveTo(touchX, touchY)
                            }
                        }

                        MotionEvent.ACTION_MOVE -> pendingPath.lineTo(touchX, touchY)

                        MotionEvent.ACTION_UP -> {
                            pendingPath.lineTo(touchX, touchY)
                            invalidate()

                            // Save brush stroke to history
                            paths.add(historyIndex + 1, Path(pendingPath))
                            // Recorded with the current mode so replay picks the same erase or
                            // shader paint; Path(pendingPath) copies the stroke before the reset
                            // below.
                            widths.add(historyIndex + 1, brushSize)
                            historyModes.add(historyIndex + 1, mode)
                            magicFill.add(historyIndex + 1, false)
                            fillPoints.add(historyIndex + 1, null)
                            pathErases.add(historyIndex + 1, erase)

                            historyIndex++
                            clearRedoHistory()
                            pendingPath.reset()
                        }
                    }
                    invalidate()
                }
            }
        }

        // Handle scaling / rotating
        scaleDetector.handleTouch(view.parent as View, event)
        invalidate()
        // Returning true keeps this view receiving the rest of each gesture.
        return true
    }

    /**
     * Clears the area connected to [point] whose colour is close to [selectedColor]
     * and records the cleared points in the history.
     */
    private suspend fun floodFill() {
        try {
            // Reads the source, start point and size on the main thread before switching; a
            // missing bitmap or point ends the call without a history entry.
            val source = bitmap ?: return
            val start = point ?: return
            val width = bitmapWidth
            val height = bitmapHeight

            // Breadth-first search on a background thread over a copy of the pixels; the bitmap
            // itself is not changed here.
            val filled = withContext(Dispatchers.Default) {
                val pixels = IntArray(width * height)
                source.getPixels(pixels, 0, width, 0, 0, width, height)
                val visited = BooleanArray(pixels.size)
                val result = Vector<Point>()
                val queue = ArrayDeque<Point>()
                queue.add(start)
                while (queue.isNotEmpty()) {
                    val current = queue.removeFirst()
                    if (current.x < 0 || current.y < 0 || current.x >= width || current.y >= height) continue
                    val index = current.y * width + current.x
                    // Each pixel is tested once: it is marked visited before the colour test, so a
                    // pixel that failed is not retried from another neighbour.
                    if (visited[index]) continue
                    visited[index] = true
                    if (!isSim(this@PathDrawView, pixels[index], selectedColor)) continue
                    result.add(current)
                    // Only matching pixels spread to their four neighbours, so the region is
                    // 4-connected and diagonal contact does not join it.
                    queue.add(Point(current.x + 1, current.y))
                    queue.add(Point(current.x - 1, current.y))
                    queue.add(Point(current.x, current.y + 1))
                    queue.add(Point(current.x, current.y - 1))
                }
                result
            }

            // Record the fill in history
            paths.add(historyIndex + 1, Path())
            widths.add(historyIndex + 1, brushSize)
            historyModes.add(historyIndex + 1, MODE_FILL)
            magicFill.add(historyIndex + 1, false)
            fillPoints.add(historyIndex + 1, filled)
            pathErases.add(historyIndex + 1, erase)

            historyIndex++
            clearRedoHistory()
            // Reapplying entries up to the new one is how the fill reaches the pixels.
            replayHistory()
            invalidate()
        } finally {
            // Runs on success, early return and cancellation alike.
            fillRunning = false
        }
    }

    /**
     * Set a new bitmap to the view
     */
    override fun setImageBitmap(source: Bitmap?) {
        // A null source is ignored, leaving the current bitmap and canvas in place.
        if (source != null) {
            if (originalBitmap == null) {
                // Only the first picture is kept as the original; a missing config falls back to
                // ARGB_8888.
                originalBitmap = source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
            }
            bitmapWidth = source.width
            bitmapHeight = source.height
            // A new mutable bitmap receives the source's pixels, so the caller's bitmap is not
            // changed here.
            bitmap =
                Bitmap.createBitmap(bitmapWidth, bitmapHeight, source.config ?: Bitmap.Config.ARGB_8888)
            bitmapCanvas = Canvas(bitmap!!)
            bitmapCanvas.drawBitmap(source, 0f, 0f, null)
            setOnTouchListener(if (touchEnabled) this else null)
            super.setImageBitmap(bitmap)
        }
    }

    // ==================== Mode & Radius ====================
    var MODE: Int
        get() = mode
        set(value) {
            // Writes the shared companion value, so every instance switches mode.
            mode = value
            // Leaving MODE_PATH drops the outline state and frees the snapshot, so commitPath
            // shows its toast until a new outline is closed.
            if (value != MODE_PATH) {
                pathEmpty = true
                pathClosed = false
                snapshot?.recycle()
                snapshot = null
            }
        }

    fun setRadius(dp: Int) {
        // Truncates dp times density: 20 dp at density 2.75 gives 55 px, used as both the stroke
        // width and the ring diameter.
        brushRadiusPx = (dp * density).toInt()
        brushSize = (brushRadiusPx / 1f).toInt()
        refresh = true
    }
}
