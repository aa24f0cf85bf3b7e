/*
 * Passes a slider value to the PaintToolActivity's paint view: type 0 sets the brush opacity and
 * any other type sets the brush stroke width.
 */
package naveen.LovelyRose.activities.tools

class BrushSliderListener(
    val type: Int,
    val activity: PaintToolActivity
) : (Int) -> Unit {

    constructor(activity: PaintToolActivity, type: Int) : this(type, activity)

    override fun invoke(value: Int) {
        when (type) {
            0 -> {
                activity.binding.paintView.setBrushOpacity(value)
            }

            else -> {
                activity.binding.paintView.setBrushStrokeWidth(value)
            }
        }
    }
}
