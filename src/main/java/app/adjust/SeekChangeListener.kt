package app.adjust

import naveen.LovelyRose.activities.tools.AdjustmentToolActivity
import slider.SliderGroup
import slider.ValueChangeListener

/**
 * A slider of the adjustment panel (kind 5): each move stores the slider's value in the group, shows it
 * in the row's value label and re-applies the group's filter to the preview.
 */
class SeekChangeListener(
    @JvmField val group: SliderGroup,
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val fragment: AdjustmentFragment,
) : ValueChangeListener {

    override fun onValueChanging(value: Float) {
        // The group is updated before the filter is re-applied, so applyFilter receives the new
        // value.
        group.sliders[index].value = value
        // The label truncates toward zero, e.g. 12.9 shows as 12 and -3.7 as -3.
        fragment.packList[index].value.text = value.toInt().toString()
        (fragment.requireActivity() as AdjustmentToolActivity).applyFilter(group)
    }

    override fun onValueChanged(value: Float) {
        onValueChanging(value)
    }
}
