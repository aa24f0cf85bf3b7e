/*
 * Routes seek bar events to the tool screen that owns the bar, chosen by toolIndex, which decides
 * the activity type toolActivity is cast to. A mismatched index and activity therefore throws
 * ClassCastException on the first event. Moving the bar updates previews live, while releasing it
 * runs the heavier work for indexes 2 to 4.
 */
package naveen.LovelyRose.activities.screens

import android.widget.SeekBar
import activity.ToolbarActivity
import androidx.core.view.isVisible
import com.bumptech.glide.EffectHelpers
import kotlinx.coroutines.launch
import naveen.LovelyRose.activities.tools.BlurSquareToolActivity
import naveen.LovelyRose.activities.tools.CompressToolActivity
import naveen.LovelyRose.activities.tools.EraseToolActivity
import naveen.LovelyRose.activities.tools.FilterToolActivity
import naveen.LovelyRose.activities.tools.FrameProfileToolActivity
import naveen.LovelyRose.activities.tools.FrameToolActivity
import naveen.LovelyRose.activities.tools.OverlayToolActivity
import naveen.LovelyRose.activities.tools.ProfileToolActivity

/**
 * Index map: 0 editor, 1 blur, 2 compress, 3 erase, 4 filter, 5 frame profile, 6 frame, 7 overlay,
 * any other value profile.
 */
class SeekBarChangeHandler(val toolActivity: ToolbarActivity, val toolIndex: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser isn't checked, so programmatic setProgress calls also update the previews.
        when (toolIndex) {
            0 -> {
                val activity = toolActivity as EditorImageActivity
                // Handle progress change for tool at index 0
                activity.binding.editorView.currentSticker?.setAlpha(progress)
            }

            1 -> {
                val activity = toolActivity as BlurSquareToolActivity
                // Handle progress change for tool at index 1
                activity.applyBlurFilter()
            }

            2 -> {
                val activity = toolActivity as CompressToolActivity
                // Handle progress change for tool at index 2
                if (seekBar == activity.binding.seekBar) {
                    activity.binding.valueText.text = progress.toString()
                }
            }

            // Erase (3) and filter (4) act only when the touch ends, in onStopTrackingTouch.
            3 -> {
            }

            4 -> {
            }

            5 -> {
                val activity = toolActivity as FrameProfileToolActivity
                if (seekBar == activity.binding.seekBar) {
                    // Progress is shifted down by 100 before EffectHelpers.brightnessFilter, so 100 gives 0 and 40 gives
                    // -60.
                    activity.binding.avatarImage.colorFilter =
                        EffectHelpers.brightnessFilter(if (progress != 100) (progress - 100).toFloat() else 0.0f)

                }
            }

            6 -> {
                val activity = toolActivity as FrameToolActivity
                // Same brightness shift as index 5, but applied without checking which seek bar
                // fired.
                activity.binding.imageView.colorFilter =
                    EffectHelpers.brightnessFilter(if (progress != 100) (progress - 100).toFloat() else 0.0f)

            }

            7 -> {
                val activity = toolActivity as OverlayToolActivity
                // Progress is used unscaled as the 0–255 image alpha.
                activity.binding.secondImage.imageAlpha = progress
            }

            else -> {
                val activity = toolActivity as ProfileToolActivity
                if (seekBar == activity.binding.seekBar) {
                    activity.binding.avatarImage.colorFilter =
                        EffectHelpers.brightnessFilter(
                            if (progress != 100) (progress - 100).toFloat() else 0.0f
                        )
                }
            }
        }
    }



    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    /**
     * Runs once per drag, when the finger lifts, rather than on every progress step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (toolIndex) {
            0 -> {

            }
            1 -> {

            }
            2 -> {
                val activity = toolActivity as CompressToolActivity

                // Nothing happens until a compressed file exists, and the progress bar is shown
                // before reduceQuality is launched.
                activity.compressedFile?.let {
                    activity.binding.progressBar.isVisible = true
                    activity.scope.launch {
                        activity.reduceQuality(it)
                    }
                }


            }
            3 -> {
                val activity = toolActivity as EraseToolActivity
                // Progress 0 gives threshold 10, and 50 gives 60.
                val thresh = seekBar.getProgress() + 10
                activity.eraseView.threshold = thresh
            }
            4 -> {
                val activity = toolActivity as FilterToolActivity
                // Progress 75 gives opacity 0.75.
                val opacity = seekBar.progress * 0.01f
                 activity.initLookupFilter(opacity)
            }
        }
    }

}
