package slider

/**
 * One slider of an adjustment. The slider runs from [min] to [max]; its position [value] maps
 * piecewise-linearly onto the filter value [extra]: [min] gives `start`, the neutral position gives
 * `default`, [max] gives `end`. The neutral position is the slider start when `default == start`,
 * its end when `default == end`, otherwise its middle (e.g. exposure -0.6/0/0.6 on -50..50: 0 -> 0,
 * 25 -> 0.3).
 */
class SliderItem(
    val start: Float,
    val default: Float,
    val end: Float,
    sliderMin: Float,
    sliderMax: Float,
) {
    val min: Float = sliderMin
    val max: Float = sliderMax

    /** The slider position that gives [default]. */
    val neutral: Float = when (default) {
        start -> sliderMin
        end -> sliderMax
        else -> (sliderMin + sliderMax) / 2f
    }

    /** The filter value for the current position. */
    var extra: Float = default

    /** The slider position; setting it updates [extra]. */
    var value: Float = neutral
        set(position) {
            // extra follows each position set here. Assigning extra directly leaves value where it
            // was.
            field = position
            extra = map(position)
        }

    /** Snapshot taken when the slider panel opens, put back by [SliderGroup.restore]. */
    var savedValue: Float = neutral
    var savedExtra: Float = default

    fun map(position: Float): Float {
        // Out-of-range positions are clamped: 70 on -50..50 counts as 50 and gives end.
        val p = position.coerceIn(min, max)
        return if (p <= neutral) {
            // With neutral at min the lower part has no width, so default is returned instead of
            // dividing by zero. For -0.6/0/0.6 on -50..50, -25 gives -0.6 + 0.6 * 25 / 50 = -0.3.
            if (neutral == min) default else start + (default - start) * (p - min) / (neutral - min)
        } else {
            // Likewise when neutral sits at max.
            if (max == neutral) default else default + (end - default) * (p - neutral) / (max - neutral)
        }
    }
}
