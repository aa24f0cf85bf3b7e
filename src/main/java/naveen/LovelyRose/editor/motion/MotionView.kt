package naveen.LovelyRose.editor.motion

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The motion tool's picture area. The tool fits its picture to this view's size, and the layers it
 * draws take [imageViewMatrix], the matrix this view shows its picture with.
 */
class MotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** A copy of the display matrix (identity while no picture is shown). */
    val imageViewMatrix: Matrix
        get() = Matrix(imageMatrix)
}
