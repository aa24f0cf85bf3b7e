/*
 * Applies an integer setting from a tool control to one of two targets, chosen by mode. Mode 0
 * treats the target as MosaicToolActivity and resets its mosaic brush. Any other mode treats it as
 * a ratio-tool binding and pads the image evenly on all sides. The mode must match the target's
 * real type, because each branch casts it directly.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import naveen.LovelyRose.databinding.ActivityRatioToolBinding

class ToolSettingAction(
    val target: Any,
    val mode: Int
) : Function1<Int, Unit> {

    override fun invoke(size: Int) {
        when (mode) {
            0 -> {
                val activity = target as MosaicToolActivity
                val binding = activity.binding
                // Brush size is offset by 15, so a value of 10 sets 25; the current path is then
                // replaced so the next stroke starts fresh.
                binding.mosaicView.setSize(size + 15)
                val mosaicView = binding.mosaicView
                mosaicView.currentPath = Path()
                mosaicView.showCircle = false
                val paint = mosaicView.mosaicPaint
                // mosaicPaint must already be set, since it is force-unwrapped; the stroke width
                // is read from brushSize after setSize has run.
                paint!!.setAntiAlias(true)
                paint.setDither(true)
                paint.setStyle(Paint.Style.FILL)
                paint.setStrokeJoin(Paint.Join.ROUND)
                paint.setStrokeCap(Paint.Cap.ROUND)
                paint.setStrokeWidth(mosaicView.brushSize)
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_OVER))
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(mosaicView.brushSize)
                mosaicView.invalidate()
            }
            else -> {
                val imageView = (target as ActivityRatioToolBinding).ivRatio
                // If the image's layout params carry no margins, the value is ignored and nothing
                // is laid out again.
                val layoutParams = imageView.getLayoutParams() as? ViewGroup.MarginLayoutParams?
                if (layoutParams != null) {
                    layoutParams.setMargins(size, size, size, size)
                    imageView.requestLayout()
                }
            }
        }
    }
}

/** The mosaic brush-size callback (mode 0) under the name the mosaic tool uses. */
typealias StrengthCallback = ToolSettingAction
