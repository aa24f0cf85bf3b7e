/*
 * Renders a mirror-collage preview of Photify.currentBitmap and lets the user pan the cropped
 * source region by dragging. Construction and relayout run one pipeline. The three flip matrices
 * on the activity are reset for the view size. Three layout passes then compute target rectangles
 * and a source crop matching the activity's offsetX:offsetY ratio, and buildModels packs them into
 * the 20-entry mirrorModels table. onDraw draws the model at index currentMode into two or four
 * rectangles under different flips, and onTouchEvent shifts that model's source rectangle and
 * redraws.
 */
package naveen.LovelyRose.activities.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.model.MirrorModel

class MirrorView(
    private val activity: MirrorToolActivity, context: Context, width: Int, height: Int
) : View(context) {
    /**
     * Photify.currentBitmap must already be set when the view is constructed; the !! here and in
     * onDraw throws otherwise.
     */
    private val bitmapHeight = Photify.currentBitmap!!.height
    private val bitmapWidth = Photify.currentBitmap!!.width
    /**
     * A color resource id, not a color value; onDraw resolves it through ContextCompat.getColor on
     * every frame.
     */
    private val bgColor = R.color.cpb_grey
    private val paint: Paint
    /**
     * Set on ACTION_DOWN: flipX is true when the touch starts in the left half of
     * activity.viewWidth, flipY when it starts in the top half of activity.viewHeight; a drag
     * starting there has its delta negated unless the mode is 5 or 6.
     */
    private var flipX = false
    private var flipY = false
    var d3Mode = false
    /**
     * Last touch position, moved after every ACTION_MOVE so each move applies only the increment
     * since the previous event.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set by relayoutSplit to 0 when the stacked-pair crop is trimmed vertically, or 6 when it is
     * trimmed horizontally.
     */
    private var currentSlot = 0
    /**
     * Index into mirrorModels chosen by the caller; onDraw and onTouchEvent both read
     * mirrorModels[currentMode]!!, so it must stay within 0..19.
     */
    var currentMode = 0
    /**
     * Set by relayoutWide: 1 when the side-by-side crop is trimmed horizontally, 5 when it is
     * trimmed vertically.
     */
    private var layoutMode = 0
    /**
     * Set by relayoutTall: 1 when the grid crop is trimmed horizontally, 0 when it is trimmed
     * vertically.
     */
    private var fitMode = 0
    private var srcRectA: RectF? = null
    private var srcRectB: RectF? = null
    private var srcRectC: RectF? = null
    private var srcRectP: RectF? = null
    private var dstRectX1: RectF? = null
    private var dstRectX2: RectF? = null
    private var dstRectY1: RectF? = null
    private var dstRectY2: RectF? = null
    private var dstRectP1: RectF? = null
    private var dstRectP2: RectF? = null
    private var dstRectP3: RectF? = null
    private var dstRectP4: RectF? = null
    private var dstRect1: RectF? = null
    private var dstRect2: RectF? = null
    private var dstRect3: RectF? = null
    private var dstRect4: RectF? = null
    private val drawMatrix1: Matrix
    private val drawMatrix2: Matrix
    private val drawMatrix3: Matrix
    /**
     * Only ever reset in this class, so it acts as the identity: the transform for the unflipped
     * copy and the base each model matrix is concatenated with.
     */
    private val baseMatrix = Matrix()
    private val mirrorModels = arrayOfNulls<MirrorModel>(20)
    private lateinit var mirrorModel1: MirrorModel
    private lateinit var mirrorModel2: MirrorModel
    private lateinit var mirrorModel3: MirrorModel
    private lateinit var mirrorModel4: MirrorModel
    private lateinit var mirrorModel5: MirrorModel
    private lateinit var mirrorModel6: MirrorModel
    private lateinit var mirrorModel7: MirrorModel
    private lateinit var mirrorModel8: MirrorModel
    private lateinit var mirrorModel9: MirrorModel
    private lateinit var mirrorModel10: MirrorModel
    private lateinit var mirrorModel11: MirrorModel
    private lateinit var mirrorModel12: MirrorModel
    private lateinit var mirrorModel13: MirrorModel
    private lateinit var mirrorModel20: MirrorModel
    private lateinit var mirrorModel21: MirrorModel
    private lateinit var mirrorModel22: MirrorModel
    private lateinit var mirrorModel23: MirrorModel
    private lateinit var mirrorModel24: MirrorModel
    private lateinit var mirrorModel25: MirrorModel
    private lateinit var mirrorModel26: MirrorModel
    private lateinit var targetArea1: RectF
    private lateinit var targetArea2: RectF
    private lateinit var targetArea3: RectF

    /**
     * Optional overlay drawn across the model's whole area when d3Mode is on; skipped if null or
     * recycled.
     */
    var btm: Bitmap? = null

    /**
     * matrixFirst maps x to width - x, matrixSecond maps y to height - y, and matrixThird does
     * both. With width 1000, a rectangle spanning x 100..500 lands on 500..900, the other half of
     * a centred target. matrixFourth is not touched here.
     */
    private fun resetMatrices(width: Int, height: Int) {
        baseMatrix.reset()

        activity.matrixFirst.reset()
        activity.matrixFirst.postScale((-1).toFloat(), 1f)
        activity.matrixFirst.postTranslate(width.toFloat(), 0f)

        activity.matrixSecond.reset()
        activity.matrixSecond.postScale(1f, (-1).toFloat())
        activity.matrixSecond.postTranslate(0f, height.toFloat())

        activity.matrixThird.reset()
        activity.matrixThird.postScale((-1).toFloat(), (-1).toFloat())
        activity.matrixThird.postTranslate(width.toFloat(), height.toFloat())
    }

    /**
     * Fits a centred target of ratio offsetX:offsetY into the view and splits it into two halves
     * (dstRectX1, dstRectX2) and four vertical quarters (dstRectP1..P4). srcRectA is a centred
     * bitmap crop with the ratio of one half, offsetX:2*offsetY, and srcRectP is its left half for
     * the quarter strips.
     */
    private fun relayoutWide(width: Int, height: Int) {
        var startX = 0f
        var startY = 0f
        var w = width.toFloat()
        var h = height.toFloat()
        var targetHeight = w * activity.offsetY / activity.offsetX
        var targetWidth = w
        // The full-width target is too tall, so it is fitted by height and centred horizontally.
        // Example: view 1000x800 at 1:1 gives targetHeight 1000, clamped to 800, targetWidth 800,
        // startX 100.
        if (targetHeight > h) {
            targetHeight = h
            targetWidth = targetHeight * activity.offsetX / activity.offsetY
            startX = w / 2 - targetWidth / 2f
        }
        startY = startY + (h - targetHeight) / 2f
        w = bitmapWidth.toFloat()
        h = bitmapHeight.toFloat()
        dstRectX1 = RectF(startX, startY, startX + targetWidth / 2f, startY + targetHeight)
        dstRectX2 = RectF(
            startX + targetWidth / 2f, startY, startX + targetWidth, startY + targetHeight
        )
        targetArea1 = RectF(
            startX, startY, startX + targetWidth, startY + targetHeight
        )
        layoutMode = 1
        var srcStartX = 0f
        var srcStartY = 0f
        var srcEndX = w
        var srcEndY = h
        var srcWidth = activity.offsetX.toFloat()
        var srcHeight = activity.offsetY.toFloat()
        // Cross-multiplied comparison of the bitmap ratio with offsetX:2*offsetY. Bitmap 1200x900
        // at 1:1: 900 <= 2400, so srcWidth = 450, giving a crop over x 375..825 at full height and
        // layoutMode 1; otherwise the full width is kept and the height trimmed.
        if (h * srcWidth <= 2f * w * srcHeight) {
            srcWidth = h / srcHeight * srcWidth / 2f
            srcStartX = (w - srcWidth) / 2f
            srcEndX = srcStartX + srcWidth
        } else {
            srcHeight = w / srcWidth * srcHeight * 2f
            srcStartY = (h - srcHeight) / 2f
            srcEndY = srcStartY + srcHeight
            layoutMode = 5
        }
        srcRectA = RectF(srcStartX, srcStartY, srcEndX, srcEndY)
        srcRectP = RectF(srcStartX, srcStartY, srcStartX + (srcEndX - srcStartX) / 2f, srcEndY)
        dstRectP1 = RectF(startX, startY, startX + targetWidth / 4f, startY + targetHeight)
        dstRectP2 = RectF(
            startX + targetWidth / 4f,
            startY,
            startX + targetWidth / 2f,
            startY + targetHeight
        )
        dstRectP3 = RectF(
            startX + targetWidth / 2f,
            startY,
            startX + 3f * targetWidth / 4f,
            startY + targetHeight
        )
        dstRectP4 = RectF(
            startX + 3f * targetWidth / 4f, startY, startX + targetWidth, startY + targetHeight
        )
    }

    /**
     * Lays out a 2x2 grid of cells, each of ratio offsetX:offsetY, centred vertically. Example:
     * view 1000x1200 at 1:1 gives 500x500 cells and startY 100. srcRectC is a centred bitmap crop
     * of that same ratio.
     */
    private fun relayoutTall(width: Int, height: Int) {
        var startX = 0f
        var startY = 0f
        var w = width.toFloat()
        var h = height.toFloat()
        var targetHeight = w * activity.offsetY / activity.offsetX / 2f
        var targetWidth = w / 2f
        if (targetHeight > h) {
            targetHeight = h
            targetWidth = targetHeight * activity.offsetX / activity.offsetY / 2f
            startX = w / 2 - targetWidth
        }
        startY = startY + (h - 2f * targetHeight) / 2f
        w = bitmapWidth.toFloat()
        h = bitmapHeight.toFloat()
        dstRect1 = RectF(startX, startY, startX + targetWidth, startY + targetHeight)
        dstRect2 = RectF(
            startX + targetWidth, startY, startX + 2f * targetWidth, startY + targetHeight
        )
        dstRect3 = RectF(startX, startY + targetHeight, startX + targetWidth, startY + 2f * targetHeight)
        dstRect4 = RectF(
            startX + targetWidth,
            startY + targetHeight,
            startX + 2f * targetWidth,
            startY + 2f * targetHeight
        )
        targetArea3 = RectF(startX, startY, startX + 2f * targetWidth, startY + 2f * targetHeight)
        var srcStartX = 0f
        var srcStartY = 0f
        var srcEndX = w
        var srcEndY = h
        var srcWidth = activity.offsetX.toFloat()
        var srcHeight = activity.offsetY.toFloat()
        // A bitmap wider than offsetX:offsetY keeps its full height and is trimmed in width;
        // otherwise it keeps its full width. Bitmap 1200x900 at 1:1: 900 <= 1200, so srcWidth is
        // 900 and the crop spans x 150..1050.
        if (h * srcWidth <= w * srcHeight) {
            srcWidth = h / srcHeight * srcWidth
            srcStartX = (w - srcWidth) / 2f
            srcEndX = srcStartX + srcWidth
            fitMode = 1
        } else {
            srcHeight = w / srcWidth * srcHeight
            srcStartY = (h - srcHeight) / 2f
            srcEndY = srcStartY + srcHeight
            fitMode = 0
        }
        srcRectC = RectF(srcStartX, srcStartY, srcEndX, srcEndY)
    }

    /**
     * Lays out two rows stacked vertically (dstRectY1 over dstRectY2). srcRectB is a centred crop
     * with the ratio of one row, 2*offsetX:offsetY.
     */
    private fun relayoutSplit(width: Int, height: Int) {
        var startX = 0f
        var startY = 0f
        var w = width.toFloat()
        var h = height.toFloat()
        var targetHeight = w * activity.offsetY / activity.offsetX / 2f
        var targetWidth = w
        if (targetHeight > h) {
            targetHeight = h
            targetWidth = targetHeight * activity.offsetX / activity.offsetY / 2f
            startX = w / 2 - targetWidth
        }
        startY = startY + (h - 2f * targetHeight) / 2f
        dstRectY1 = RectF(startX, startY, startX + targetWidth, startY + targetHeight)
        dstRectY2 = RectF(startX, startY + targetHeight, startX + targetWidth, startY + 2f * targetHeight)
        targetArea2 = RectF(startX, startY, startX + targetWidth, startY + 2f * targetHeight)
        w = bitmapWidth.toFloat()
        h = bitmapHeight.toFloat()
        currentSlot = 0
        var srcStartX = 0f
        var srcStartY = 0f
        var srcEndX = w
        var srcEndY = h
        var srcWidth = activity.offsetX.toFloat()
        var srcHeight = activity.offsetY.toFloat()
        // The bitmap is narrower than one row, so it keeps its full width and is trimmed in
        // height. Bitmap 1200x900 at 1:1: 1800 > 1200, so srcHeight is 600, the crop spans y
        // 150..750, and currentSlot is 0.
        if (srcWidth * 2f * h > w * srcHeight) {
            srcHeight = w / srcWidth * srcHeight / 2f
            srcStartY = (h - srcHeight) / 2f
            srcEndY = srcStartY + srcHeight
        } else {
            srcWidth = h / srcHeight * srcWidth * 2f
            srcStartX = (w - srcWidth) / 2f
            srcEndX = srcStartX + srcWidth
            currentSlot = 6
        }
        srcRectB = RectF(srcStartX, srcStartY, srcEndX, srcEndY)
    }

    /**
     * Pairs the layout rectangles with flip matrices. Four-copy models take a source, four
     * rectangles and three matrices; two-copy models take a source, two rectangles and one matrix.
     * Each ends with its layout's axis constant and the area the overlay covers. Every !! requires
     * the three layout passes to have run first.
     */
    private fun buildModels() {
        val mx1 = activity.matrixFirst
        val mx2 = activity.matrixSecond
        val mx3 = activity.matrixThird
        val mx4 = activity.matrixFourth
        // matrixFirst flips about the whole view width, so a left grid cell drawn through it lands
        // in the right column.
        mirrorModel1 = MirrorModel(
            4, srcRectC!!, dstRect1!!, dstRect1!!, dstRect3!!, dstRect3!!, mx1, baseMatrix, mx1, fitMode, targetArea3
        )
        mirrorModel12 = MirrorModel(
            4, srcRectC!!, dstRect1!!, dstRect4!!, dstRect1!!, dstRect4!!, mx1, mx1, baseMatrix, fitMode, targetArea3
        )
        mirrorModel20 = MirrorModel(
            4, srcRectC!!, dstRect3!!, dstRect2!!, dstRect3!!, dstRect2!!, mx1, mx1, baseMatrix, fitMode, targetArea3
        )
        mirrorModel25 = MirrorModel(
            4, srcRectC!!, dstRect1!!, dstRect1!!, dstRect1!!, dstRect1!!, mx1, mx2, mx3, fitMode, targetArea3
        )
        // The last value follows the axis srcRectC was trimmed on: fitMode 0 gives 0 and fitMode 1
        // gives 4, the constants onTouchEvent treats as a vertical drag and a reversed horizontal
        // drag.
        mirrorModel26 = MirrorModel(
            4, srcRectC!!, dstRect2!!, dstRect2!!, dstRect2!!, dstRect2!!, mx1, mx2, mx3, if (fitMode == 0) 0 else 4, targetArea3
        )
        // fitMode 1 gives 1 and fitMode 0 gives 3.
        mirrorModel2 = MirrorModel(
            4, srcRectC!!, dstRect3!!, dstRect3!!, dstRect3!!, dstRect3!!, mx1, mx2, mx3, if (fitMode == 1) 1 else 3, targetArea3
        )
        // fitMode 0 gives 3 and fitMode 1 gives 4.
        mirrorModel3 = MirrorModel(
            4, srcRectC!!, dstRect4!!, dstRect4!!, dstRect4!!, dstRect4!!, mx1, mx2, mx3, if (fitMode == 0) 3 else 4, targetArea3
        )
        mirrorModel21 = MirrorModel(
            2, srcRectA!!, dstRectX1!!, dstRectX1!!, mx1, layoutMode, targetArea1
        )
        // layoutMode is only ever 1 or 5 after relayoutWide, so this yields 4 or 5.
        mirrorModel22 = MirrorModel(
            2, srcRectA!!, dstRectX2!!, dstRectX2!!, mx1, if (layoutMode == 0) 0 else if (layoutMode == 5) 5 else 4, targetArea1
        )
        mirrorModel23 = MirrorModel(
            2, srcRectB!!, dstRectY1!!, dstRectY1!!, mx2, currentSlot, targetArea2
        )
        // currentSlot is only ever 0 or 6 after relayoutSplit, so this yields 3 or 6.
        mirrorModel24 = MirrorModel(
            2, srcRectB!!, dstRectY2!!, dstRectY2!!, mx2, if (currentSlot == 1) 1 else if (currentSlot == 6) 6 else 3, targetArea2
        )
        mirrorModel4 = MirrorModel(
            2, srcRectA!!, dstRectX1!!, dstRectX2!!, mx4, layoutMode, targetArea1
        )
        mirrorModel5 = MirrorModel(
            2, srcRectB!!, dstRectY1!!, dstRectY2!!, mx4, currentSlot, targetArea2
        )
        mirrorModel6 = MirrorModel(
            2, srcRectA!!, dstRectX1!!, dstRectX1!!, mx3, layoutMode, targetArea1
        )
        mirrorModel7 = MirrorModel(
            2, srcRectB!!, dstRectY1!!, dstRectY1!!, mx3, currentSlot, targetArea2
        )
        mirrorModel8 = MirrorModel(
            4, srcRectP!!, dstRectP1!!, dstRectP2!!, dstRectP3!!, dstRectP4!!, mx1, mx1, baseMatrix, layoutMode, targetArea1
        )
        mirrorModel9 = MirrorModel(
            4, srcRectP!!, dstRectP1!!, dstRectP3!!, dstRectP3!!, dstRectP1!!, baseMatrix, mx1, mx1, layoutMode, targetArea1
        )
        mirrorModel10 = MirrorModel(
            4, srcRectP!!, dstRectP2!!, dstRectP4!!, dstRectP2!!, dstRectP4!!, baseMatrix, mx1, mx1, layoutMode, targetArea1
        )
        mirrorModel11 = MirrorModel(
            4, srcRectP!!, dstRectP1!!, dstRectP2!!, dstRectP2!!, dstRectP1!!, baseMatrix, mx1, mx1, layoutMode, targetArea1
        )
        mirrorModel13 = MirrorModel(
            4, srcRectP!!, dstRectP4!!, dstRectP3!!, dstRectP3!!, dstRectP4!!, baseMatrix, mx1, mx1, layoutMode, targetArea1
        )
        // built but never stored
        repeat(6) {
            MirrorModel(
                4, srcRectP!!, dstRectP4!!, dstRectP3!!, dstRectP3!!, dstRectP4!!, baseMatrix, mx1, mx1, layoutMode, targetArea1
            )
        }
        // The array order, not the variable numbering, fixes the mode index. 0..3 are two-copy
        // halves, 4..7 single grid cells, 8..11 further two-copy pairs, 12..14 grid models and
        // 15..19 quarter-strip models.
        mirrorModels[0] = mirrorModel21
        mirrorModels[1] = mirrorModel22
        mirrorModels[2] = mirrorModel23
        mirrorModels[3] = mirrorModel24
        mirrorModels[4] = mirrorModel25
        mirrorModels[5] = mirrorModel26
        mirrorModels[6] = mirrorModel2
        mirrorModels[7] = mirrorModel3
        mirrorModels[8] = mirrorModel4
        mirrorModels[9] = mirrorModel5
        mirrorModels[10] = mirrorModel6
        mirrorModels[11] = mirrorModel7
        mirrorModels[12] = mirrorModel1
        mirrorModels[13] = mirrorModel12
        mirrorModels[14] = mirrorModel20
        mirrorModels[15] = mirrorModel8
        mirrorModels[16] = mirrorModel9
        mirrorModels[17] = mirrorModel10
        mirrorModels[18] = mirrorModel11
        mirrorModels[19] = mirrorModel13
    }

    /**
     * Repeats the init pipeline in the same order. The passes make fresh centred crops, so
     * dragging offsets are lost on relayout.
     */
    fun relayout(width: Int, height: Int, invalidate: Boolean) {
        resetMatrices(width, height)
        relayoutWide(width, height)
        relayoutSplit(width, height)
        relayoutTall(width, height)
        buildModels()
        if (invalidate) {
            // postInvalidate can be called from a thread other than the UI thread.
            postInvalidate()
        }
    }

    init {
        resetMatrices(width, height)
        relayoutWide(width, height)
        relayoutSplit(width, height)
        relayoutTall(width, height)
        buildModels()
        paint = Paint()
        paint.isAntiAlias = true
        // Filtering and dithering smooth the crop when drawBitmap scales it into a rectangle of a
        // different size.
        paint.isFilterBitmap = true
        paint.isDither = true
        drawMatrix1 = Matrix()
        drawMatrix2 = Matrix()
        drawMatrix3 = Matrix()
    }

    /**
     * Fills the background, then draws the current model's crop into rect1 unflipped and into
     * rect2 (plus rect3 and rect4 for four-copy models) through that model's matrices. Each matrix
     * is concatenated with baseMatrix.
     */
    override fun onDraw(canvas: Canvas) {

        canvas.drawColor(ContextCompat.getColor(context, bgColor))
        val bm = Photify.currentBitmap!!
        val model = mirrorModels[currentMode]!!
        // setMatrix replaces the canvas transform rather than composing with it, so each copy
        // starts from baseMatrix plus its own flip.
        canvas.setMatrix(baseMatrix)
        canvas.drawBitmap(bm, model.drawBitmapSrc, model.rect1, paint)
        drawMatrix1.set(model.matrix1)
        drawMatrix1.postConcat(baseMatrix)
        canvas.setMatrix(drawMatrix1)
        if (!bm.isRecycled) canvas.drawBitmap(bm, model.drawBitmapSrc, model.rect2, paint)
        // Two-copy models stop after rect2; rect3 and rect4 are nullable and drawn only when
        // present.
        if (model.count == 4) {
            drawMatrix2.set(model.matrix2)
            drawMatrix2.postConcat(baseMatrix)
            canvas.setMatrix(drawMatrix2)
            if (!bm.isRecycled) model.rect3?.let { canvas.drawBitmap(bm, model.drawBitmapSrc, it, paint) }
            drawMatrix3.set(model.matrix3)
            drawMatrix3.postConcat(baseMatrix)
            canvas.setMatrix(drawMatrix3)
            if (!bm.isRecycled) model.rect4?.let { canvas.drawBitmap(bm, model.drawBitmapSrc, it, paint) }
        }
        if (d3Mode) {
            //add bitmap
            if (btm != null && !btm!!.isRecycled) {
                canvas.setMatrix(baseMatrix)
                // A null source rectangle draws the whole overlay bitmap, scaled to the model's
                // total area.
                canvas.drawBitmap(btm!!, null, model.rectTotalArea, paint)
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Pans the current model's source crop by the finger's movement, clamped to the bitmap bounds,
     * then redraws. Returning true on ACTION_DOWN keeps the rest of the gesture's events coming to
     * this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // event.action is compared without masking, so only DOWN and MOVE change state; every
        // other action just redraws.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                flipX = x < activity.viewWidth / 2
                flipY = y < activity.viewHeight / 2
                touchDownX = x
                touchDownY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val model = mirrorModels[currentMode]!!
                val bounds = model.srcRect
                var dx = x - touchDownX
                var dy = y - touchDownY
                val mode = mirrorModels[currentMode]!!.touchMode
                // Modes 0, 3 and 5 move the crop vertically. Mode 3 always reverses the drag, and
                // mode 5 ignores the top-half reversal.
                if (mode == 0 || mode == 3 || mode == 5) {
                    if (mode == 3) dy *= -1f
                    if (flipY && mode != 5) dy *= -1f
                    // Clamps so the crop stays inside the bitmap: with top at 10 and dy at -30, dy
                    // becomes -10 and top ends at 0.
                    if (bounds.top + dy < 0) dy = -bounds.top
                    // bitmapHeight and bitmapWidth were read from Photify.currentBitmap when the view was
                    // built.
                    if (bounds.bottom + dy >= bitmapHeight) dy = bitmapHeight - bounds.bottom
                    bounds.top += dy
                    bounds.bottom += dy
                } else if (mode == 1 || mode == 4 || mode == 6) {
                    if (mode == 4) dx *= -1f
                    if (flipX && mode != 6) dx *= -1f
                    if (bounds.left + dx < 0) dx = -bounds.left
                    if (bounds.right + dx >= bitmapWidth) dx = bitmapWidth - bounds.right
                    bounds.left += dx
                    bounds.right += dx
                }
                // The model is told its srcRect changed, and only then does the anchor move to the
                // current point.
                mirrorModels[currentMode]!!.updateBitmapSrc()
                touchDownX = x
                touchDownY = y
            }
        }
        // Redraws after every event, including DOWN, even when nothing moved.
        this.postInvalidate()
        return true
    }
}
