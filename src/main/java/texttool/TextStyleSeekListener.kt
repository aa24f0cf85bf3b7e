/*
 * Applies seek bar changes to the preview text of the text tool and records each value in the
 * fragment's text style. kind selects the setting: 0 for opacity, 1 for horizontal padding, 2 for
 * vertical padding, and anything else for text size.
 */
package texttool

import android.graphics.Color
import android.widget.SeekBar
import naveen.LovelyRose.databinding.FragmentTextToolBinding

class TextStyleSeekListener(
    val binding: FragmentTextToolBinding,
    val owner: TextFragment,
    val kind: Int,
) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Without a kind, the listener defaults to 0, the opacity slider.
     */
    constructor(owner: TextFragment, binding: FragmentTextToolBinding) : this(
        binding,
        owner,
        0
    )

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                // The value is inverted, so progress 0 gives 255 and progress 100 gives 155. The
                // RGB of the style's textColor is kept.
                val alpha = 255 - progress
                owner.getTextStyle().textAlpha = alpha
                binding.previewText.setTextColor(
                    Color.argb(
                        alpha,
                        Color.red(owner.getTextStyle().textColor),
                        Color.green(owner.getTextStyle().textColor),
                        Color.blue(owner.getTextStyle().textColor)
                    )
                )
            }
            1 -> {
                // The same dp value pads both left and right, and the vertical padding is kept.
                // The style stores the raw dp progress, not pixels.
                binding.previewText.setPadding(
                    owner.dpToPx(progress),
                    binding.previewText.paddingTop,
                    owner.dpToPx(progress),
                    binding.previewText.paddingBottom
                )
                owner.getTextStyle().paddingWidth = progress
            }
            2 -> {
                binding.previewText.setPadding(
                    binding.previewText.paddingLeft,
                    owner.dpToPx(progress),
                    binding.previewText.paddingRight,
                    owner.dpToPx(progress)
                )
                owner.getTextStyle().paddingHeight = progress
            }
            else -> {
                // Size never drops below 15, so progress 8 becomes 15 while progress 20 stays 20.
                // The clamped value is also what gets stored.
                val newSize = Math.max(progress, 15)
                binding.previewText.setTextSize(newSize.toFloat())
                owner.getTextStyle().textSize = newSize
            }
        }
    }


    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
