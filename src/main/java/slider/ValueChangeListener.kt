package slider

/**
 * Listener of a [naveen.LovelyRose.views.SeekbarView]: [onValueChanging] while the thumb is dragged,
 * [onValueChanged] once it is released.
 */
interface ValueChangeListener {
    /**
     * A listener can preview each value here and apply the final one in onValueChanged.
     */
    fun onValueChanging(value: Float)
    fun onValueChanged(value: Float)
}
