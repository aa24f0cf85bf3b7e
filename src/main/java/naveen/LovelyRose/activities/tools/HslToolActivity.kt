/*
 * Sets up a hue/saturation/lightness screen that shows the working bitmap in a preview and gives
 * three seek bars a range of -100 to 100, each starting at 0. All three bars report to one shared
 * ToolCallbackDispatcher built with code 10, and the mode group reports to an
 * HslCheckedChangeListener. The toolbar's home item finishes the screen. The done item bumps a
 * click counter kept in shared preferences: when the counter wraps to 0, the result action is
 * handed to an interstitial ad callback, and otherwise it runs at once.
 */
package naveen.LovelyRose.activities.tools

import naveen.LovelyRose.R
import activity.ToolbarActivity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.adapters.ToolResultAction
import app.callbacks2.ToolCallbackDispatcher
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityHslToolBinding

class HslToolActivity: ToolbarActivity(0) {
    lateinit var binding: ActivityHslToolBinding
    @JvmField
    var originalBitmap: Bitmap? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHslToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        val sourceBitmap = com.bumptech.glide.AppHelpers.workingBitmap()

        binding.imagePreview.setImageBitmap(sourceBitmap)

        listOf(
            binding.hueSeekbar,
            binding.saturationSeekbar,
            binding.lightnessSeekbar
        ).forEach { seekBar ->
            seekBar.setRange(-100, 100)
            // A value of 0 sits at the centre of the -100..100 range, so every bar starts with no
            // adjustment.
            seekBar.setValue(INITIAL_VALUE.toFloat())
        }

        // One instance serves all three bars, so a change on any bar goes through the same object.
        val onChange = ToolCallbackDispatcher(
            this, 10
        )

        binding.hueSeekbar.setOnSeekChangeListener( onChange )

        binding.saturationSeekbar.setOnSeekChangeListener( onChange )

        binding.lightnessSeekbar.setOnSeekChangeListener( onChange )

        val modeSelector = HslCheckedChangeListener( this )
        binding.modeGroup.setOnCheckedChangeListener( modeSelector )

        onBackPressedDispatcher.addCallback(
            androidx.fragment.app.AppBackPressCallback( this,
            15
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var processedItem = false

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                processedItem = true
            }

            R.id.action_done -> {
                val onApplicationReady = ToolResultAction(
                    this, 11
                )

                val prefs = getSharedPreferences(
                    "photo_editor_app",
                    Context.MODE_PRIVATE
                )
                var count = prefs.getInt(
                    "key_click_counter",
                    0
                )
                // Increment counter
                count = (count + 1) % 3
                prefs.edit().putInt("key_click_counter", count).apply()

                // This re-reads the value just written. apply() updates the in-memory preferences
                // at once, so the value read here equals count.
                val updatedCount = getSharedPreferences(
                    "photo_editor_app",
                    Context.MODE_PRIVATE
                ).getInt("key_click_counter", 0)

                if ( updatedCount == 0 ) {

                    // The same result action is wrapped in the ad callback instead of being
                    // invoked here, so it is not run directly on this path.
                    AdHelper.showInterstitial(
                        this,
                        FullScreenAdCallback(
                            onApplicationReady,
                            11
                        )
                    )

                } else {
                    onApplicationReady.invoke()
                }

                processedItem = true
            }

            else -> {
                // Any item that is not handled above is passed to the superclass, and its answer
                // is returned.
                processedItem = super.onOptionsItemSelected(item)
            }
        }

        return processedItem
    }
}
