/*
 * Maps a seek bar onto the text background settings of a TextFragment and redraws the background
 * on every change. kind 0 sets an inverted alpha. Any other kind stores the raw progress.
 */
package texttool

import android.widget.SeekBar

class TextOpacitySeekListener(val owner: TextFragment, val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                // Progress 0 gives alpha 255, which is opaque. Progress 55 gives alpha 200.
                owner.getTextStyle().backgroundAlpha = 255 - progress
                owner.updateBackground()
            }
            else -> {
                owner.getTextStyle().backgroundProgress = progress
                owner.updateBackground()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
