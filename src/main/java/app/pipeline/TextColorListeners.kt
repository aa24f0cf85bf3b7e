package app.pipeline

import android.graphics.Color
import app.adapters.ColorItem
import app.adapters.ColorListener
import naveen.LovelyRose.databinding.FragmentTextToolBinding
import texttool.TextFragment

/**
 * The text dialog's text-colour swatches (kind 2): the picked colour becomes the style's text colour
 * and the preview shows it at the style's text alpha.
 */
class AlignItemListener(val kind: Int, val binding: FragmentTextToolBinding, val fragment: TextFragment) : ColorListener {
    override fun onColorSelected(item: ColorItem, position: Int) {
        val style = fragment.getTextStyle()
        style.textColor = item.color
        // Only the pick's RGB is used here; the alpha comes from textAlpha. For example, textAlpha
        // 128 on pure red gives argb(128, 255, 0, 0).
        fragment.binding.textView.setTextColor(
            Color.argb(style.textAlpha, Color.red(item.color), Color.green(item.color), Color.blue(item.color))
        )
    }
}

/**
 * The text dialog's background-colour swatches (kind 2): the picked colour becomes the style's
 * background colour, redrawn on the preview when the background is switched on.
 */
class SpacingItemListener(val kind: Int, val binding: FragmentTextToolBinding, val fragment: TextFragment) : ColorListener {
    override fun onColorSelected(item: ColorItem, position: Int) {
        val style = fragment.getTextStyle()
        style.backgroundColor = item.color
        // With the background off, the colour is only stored in the style and the preview is left
        // as it is.
        if (style.hasBackground) {
            TextFragment.updateBackground(fragment)
        }
    }
}
