package naveen.LovelyRose.model

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

/**
 * One mirror layout of MirrorView: the crop [srcRect] of the picture is drawn into [rect1] as it is
 * and into [rect2] (and, for [count] 4, [rect3] and [rect4]) through [matrix1] ([matrix2],
 * [matrix3]). [touchMode] tells MirrorView how a drag moves the crop; [rectTotalArea] is the whole
 * area the cells cover (the 3D overlay is stretched over it).
 */
class MirrorModel(
    val count: Int,
    val srcRect: RectF,
    val rect1: RectF,
    val rect2: RectF,
    val rect3: RectF?,
    val rect4: RectF?,
    val matrix1: Matrix,
    val matrix2: Matrix?,
    val matrix3: Matrix?,
    val touchMode: Int,
    val rectTotalArea: RectF
) {
    /** The two-cell layouts: two rects and one matrix. */
    constructor(
        count: Int,
        srcRect: RectF,
        rect1: RectF,
        rect2: RectF,
        matrix1: Matrix,
        touchMode: Int,
        rectTotalArea: RectF
    ) : this(count, srcRect, rect1, rect2, null, null, matrix1, null, null, touchMode, rectTotalArea)

    /** [srcRect] in whole pixels, as drawBitmap takes it. */
    val drawBitmapSrc: Rect = Rect()

    init {
        updateBitmapSrc()
    }

    /** Called after [srcRect] was moved in place by a drag. */
    fun updateBitmapSrc() {
        srcRect.round(drawBitmapSrc)
    }
}
