package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.adapters.BrushColorAdapter
import app.adapters.ColorItem
import app.adapters.ColorListener
import app.adapters.StickerIconAdapter
import app.adapters.ToolResultAction
import app.callbacks2.ToolCallbackDispatcher
import app.rating.ActionClickListener
import app.tabs.ImageSegmentationUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivityPaintToolBinding

/**
 * Paint tool (editor tool 17, open "Paint"): the picture is fitted into the drawing area and the
 * user draws over it with a coloured brush or erases strokes; Done hands the painted picture back.
 */
class PaintToolActivity : ToolbarActivity(0), ColorListener {
    /**
     * Set in onCreate before any other member reads it.
     */
    lateinit var binding: ActivityPaintToolBinding

    /** The screen's scope (main thread), cancelled in onDestroy. */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    // The same scope under the names LayoutChangeHandler and ToolResultAction use.
    val scope: CoroutineScope get() = coroutineScope
    /**
     * All three names are one scope, so the cancel in onDestroy stops work started through any of
     * them.
     */
    val activityScope: CoroutineScope get() = coroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        try {
            // The brush starts from the sliders' current positions, so the first stroke matches
            // what they show.
            binding.paintView.setBrushOpacity(binding.sbOpacity.progress)
            binding.paintView.setBrushStrokeWidth(binding.sbSize.progress)
            // Slider kinds: 0 sets opacity, 1 sets size.
            binding.sbOpacity.setOnSeekBarChangeListener(SeekBarCallbackAdapter(0, BrushSliderListener(this, 0)))
            binding.sbSize.setOnSeekBarChangeListener(SeekBarCallbackAdapter(1, BrushSliderListener(this, 1)))
            // The undo button.
            binding.imageView.setOnClickListener(ActionClickListener(this, 9))
            // Bottom tools: 0 brush (type 1), 1 eraser (type 0).
            binding.recyclerView2.adapter = StickerIconAdapter(
                this,
                ImageSegmentationUtils.loadBottomTools(this, R.array.paint_tool_icons, R.array.paint_tool_names),
                ToolCallbackDispatcher(this, 14)
            )
            binding.recyclerView.adapter = BrushColorAdapter(this, this)
            // The load runs on the Default dispatcher, off the main thread. The screen's scope
            // still cancels it on destroy.
            coroutineScope.launch(Dispatchers.Default) {
                PaintToolLoader(this@PaintToolActivity)
            }
        } catch (e: Exception) {
            // A setup failure is only logged. The Back callback below is still added.
            e.printStackTrace()
        }
        // Back only closes the screen and hands nothing back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * The picture fitted into the drawing area (viewWidth x viewHeight): the canvas shows it, and the
     * frame takes its size so the strokes lie on the picture only.
     */
    fun showScaledBitmap(bitmap: Bitmap, viewWidth: Int, viewHeight: Int) {
        // Launched in the screen's Main scope, so the view calls run on the main thread.
        coroutineScope.launch {
            try {
                binding.paintView.setImageBitmap(bitmap)
                // The frame is sized after the canvas has the bitmap.
                bitmapSizeCoroutine(bitmap, this@PaintToolActivity, Ref.IntRef(), Ref.IntRef())
            } catch (e: Exception) {
                // Any failure while showing or sizing ends in the error toast instead of a crash.
                bitmapErrorToastCoroutine(this@PaintToolActivity)
            }
        }
    }

    /** A brush swatch was tapped. */
    override fun onColorSelected(item: ColorItem, position: Int) {
        // Only later strokes take the new colour.
        binding.paintView.setBrushColor(item.color)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_done -> {
                // Kind 16 goes to both the action and the ad callback, so the ad path runs the
                // same save.
                val saveAction = ToolResultAction(this, 16)
                // Every third Done goes through the interstitial first, as in the other tools.
                val preferences = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // A stored 2 becomes 0 and shows the ad. The key is shared with the other tools,
                // so the count runs across all of them.
                val counter = (preferences.getInt("key_click_counter", 0) + 1) % 3
                // apply writes in the background, but the new value is readable at once.
                preferences.edit().putInt("key_click_counter", counter).apply()
                if (counter == 0) {
                    // The save runs from the ad callback, not here.
                    AdHelper.showInterstitial(this, FullScreenAdCallback(saveAction, 16))
                } else {
                    saveAction.invoke()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any load or sizing still running, so none touch the views after
        // destroy.
        coroutineScope.cancel()
    }
}
