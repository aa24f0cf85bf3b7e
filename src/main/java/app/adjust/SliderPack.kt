package app.adjust

import android.view.View
import android.widget.TextView
import naveen.LovelyRose.views.SeekbarView

/**
 * Views for one slider row: the container, seekbar, title label and value label.
 */
data class SliderPack(
    @JvmField val pack: View,
    @JvmField val slider: SeekbarView,
    @JvmField val text: TextView,
    @JvmField val tv: TextView,
)
