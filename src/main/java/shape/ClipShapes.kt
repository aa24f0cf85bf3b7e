package shape

import android.graphics.Path
import android.graphics.RectF

/**
 * The two shape clips a shapeable view's outline is taken from (ClipOutlineProvider types 2 and 3):
 * a rounded rectangle, or a path. Nothing in the app builds either.
 */
interface RoundRectClip {
    /**
     * model may be null; bounds and cornerRadius describe the rounded rectangle itself.
     */
    val model: Any?
    val bounds: RectF
    val cornerRadius: Float
}

interface PathClip {
    val path: Path
}
