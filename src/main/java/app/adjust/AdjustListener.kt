package app.adjust

import slider.ValueChangeListener

/**
 * A slider listener that adjusts the picture while the thumb moves ([applyColorAdjust]) and hears the
 * release ([onSliderChanged]); as a [ValueChangeListener] it can be set on a SeekbarView.
 */
interface AdjustListener : ValueChangeListener {
    fun applyColorAdjust(adjustment: Float)
    fun onSliderChanged(adjustment: Float)

    /**
     * Moves and the release both go to the two methods above; implement those, not the
     * ValueChangeListener ones.
     */
    override fun onValueChanging(value: Float) = applyColorAdjust(value)
    override fun onValueChanged(value: Float) = onSliderChanged(value)
}
