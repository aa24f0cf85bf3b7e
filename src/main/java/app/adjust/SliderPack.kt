/*
 * Bundles the four views of one slider row so rows can be addressed by index.
 */
package app.adjust

import android.view.View
import android.widget.TextView
import naveen.LovelyRose.views.SeekbarView

data class SliderPack(
    @JvmField val row: View,
    @JvmField val slider: SeekbarView,
    @JvmField val title: TextView,
    @JvmField val value: TextView,
)
