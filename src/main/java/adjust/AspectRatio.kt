package adjust

/**
 * A width:height pair of the crop and ratio presets; ratio is width / height (9:16 gives 0.5625).
 */
open class AspectRatio(val width: Int, val height: Int) {
    /**
     * A zero height gives Infinity (NaN for 0:0) rather than throwing.
     */
    val ratio: Float
        get() = width.toFloat() / height
}
