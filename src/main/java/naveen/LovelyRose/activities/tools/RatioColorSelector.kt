package naveen.LovelyRose.activities.tools

import app.adapters.ColorItem
import app.adapters.ColorListener
import naveen.LovelyRose.databinding.ActivityRatioToolBinding

/**
 * colorTarget 0 colours the frame's background; any other value gives the picture a coloured border.
 */
class RatioColorSelector(
    private val binding: ActivityRatioToolBinding,
    private val colorTarget: Int
) : ColorListener {
    override fun onColorSelected(
        clr: ColorItem,
        i: Int
    ) {
        when (colorTarget) {
            0 -> {
                // Index 0 means no colour: transparent background, and the photo shows again (0 is
                // View.VISIBLE).
                if (i == 0) {
                    binding.frameLayout.setBackgroundColor(
                        0
                    )
                    binding.photoView.visibility =
                        0
                } else {
                    binding.frameLayout.setBackgroundColor(
                        clr.color
                    )
                    // A solid colour replaces the photo (8 is View.GONE).
                    binding.photoView.visibility =
                        8
                }
            }

            else -> {
                if (i == 0) {
                    binding.imageView.setBackgroundColor(
                        0
                    )
                    binding.imageView.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.imageView.setBackgroundColor(
                        clr.color
                    )
                    // The 10 px padding lets the colour show as a border around the picture.
                    binding.imageView.setPadding(
                        10,
                        10,
                        10,
                        10
                    )
                }
            }
        }
    }
}

/** The ratio colour lists' listener under the name the bottom-tool callback uses. */
typealias OptionClickHandler = RatioColorSelector
