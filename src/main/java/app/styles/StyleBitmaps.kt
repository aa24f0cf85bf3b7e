package app.styles

import android.graphics.Bitmap

/**
 * One style of the square tools (splash/style_n): the [mask] picks where the square view shows its
 * picture, the [frame] is drawn on top of it.
 */
class StyleBitmaps(val mask: Bitmap?, val frame: Bitmap?)
