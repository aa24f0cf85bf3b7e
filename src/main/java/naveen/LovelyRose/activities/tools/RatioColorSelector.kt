package naveen.LovelyRose.activities.tools

import android.graphics.Color
import android.view.View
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
        item: ColorItem,
        position: Int
    ) {
        when (colorTarget) {
            0 -> {
                // Index 0 means no colour: transparent background, and the photo shows again.
                if (position == 0) {
                    binding.frameLayout.setBackgroundColor(
                        Color.TRANSPARENT
                    )
                    binding.photoView.visibility =
                        View.VISIBLE
                } else {
                    binding.frameLayout.setBackgroundColor(
                        item.color
                    )
                    // A solid colour replaces the photo.
                    binding.photoView.visibility =
                        View.GONE
                }
            }

            else -> {
                if (position == 0) {
                    binding.imageView.setBackgroundColor(
                        Color.TRANSPARENT
                    )
                    binding.imageView.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.imageView.setBackgroundColor(
                        item.color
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
