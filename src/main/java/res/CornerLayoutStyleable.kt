package res

import naveen.LovelyRose.R

/** CornerLayout's attributes: index 0 corner radius, 1 stroke colour, 2 stroke width, 3 background colour. */
object CornerLayoutStyleable {
    @JvmField
    val attrs: IntArray = R.styleable.CornerLayout
}
