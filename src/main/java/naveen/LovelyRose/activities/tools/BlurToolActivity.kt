/*
 * Runs a blur brush editor over the shared working bitmap. onCreate fills the companion fields
 * with the view, the source bitmap, a preview made by applying the view's opacity to the source,
 * and the slider, and only then initializes the view. Because these fields are static and
 * lateinit, anything that reads them before onCreate has run finds them unset. applyBlur points
 * the view at another bitmap and rebuilds its paint shader. Done runs a ToolResultAction, and
 * every third press goes through an interstitial ad first.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.AppBackPressCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator
import activity.ToolbarActivity
import app.adapters.StickerIconAdapter
import app.adapters.ToolResultAction
import app.callbacks2.ToolCallbackDispatcher
import app.imaging.ImageCodec
import app.tabs.ImageSegmentationUtils
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityBlurToolBinding
import naveen.LovelyRose.editor.blur.BlurView
import naveen.LovelyRose.views.SeekbarView

class BlurToolActivity : ToolbarActivity() {

    lateinit var binding: ActivityBlurToolBinding
    lateinit var backCallback: AppBackPressCallback

    companion object {
        /**
         * The current window width in pixels, set in onCreate; it stays 0 until then.
         */
        var screenWidth: Int = 0
        lateinit var blurView: BlurView
        lateinit var sourceBitmap: Bitmap
        lateinit var previewBitmap: Bitmap
        lateinit var seekBar: SeekbarView

        /**
         * The matrix values and shader are refreshed before updateBrushSize is called, so that
         * call sees the new bitmap and the view's current transform. CLAMP on both axes repeats
         * edge pixels past the bitmap instead of tiling it.
         */
        fun BlurToolActivity.applyBlur(originalBitmap: Bitmap, coloring: Boolean) {
            blurView.originalBitmap = originalBitmap
            blurView.imageMatrix.getValues(blurView.matrixValues)
            blurView.drawPaint.shader = BitmapShader(blurView.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            blurView.updateBrushSize()
            blurView.coloring = coloring
        }

        /** [applyBlur] under the name the tool bar's callback (ToolCallbackDispatcher 8) calls. */
        fun updatePreview(activity: BlurToolActivity, originalBitmap: Bitmap, coloring: Boolean) =
            activity.applyBlur(originalBitmap, coloring)

        /** The blurred picture the blur brush paints, under the name BlurView reads. */
        val resultBitmap: Bitmap
            get() = previewBitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBlurToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // This uses the current window's bounds, which can be narrower than the display in
        // split-screen or multi-window mode.
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        screenWidth = windowMetrics.bounds.width()

        blurView = binding.blurView
        // The working bitmap has to be read before the preview below is built from it.
        sourceBitmap = com.bumptech.glide.AppHelpers.workingBitmap()

        seekBar = binding.seekbarView
        // The brush slider runs from 0 to 200 and starts at the view's current brush radius.
        seekBar.setRange(0, 200)
        seekBar.setValue(blurView.brushRadius)
        // The preview is set before blurView.initialize() runs, so resultBitmap can already be
        // read at that point.
        previewBitmap = ImageSegmentationUtils.applyOpacity(sourceBitmap, blurView.opacity)

        blurView.initialize()

        seekBar.setOnSeekChangeListener(ImageCodec(13))
        // The tool icons scroll sideways in a single row.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The row's size does not depend on the adapter's contents, so RecyclerView can skip
        // re-measuring itself when items change.
        binding.recyclerView.setHasFixedSize(true)
        val toolListener = ToolCallbackDispatcher(this, 8)

        // The icons and labels come from two parallel resource arrays, and taps on them go to
        // toolListener.
        val stickerIconAdapter = StickerIconAdapter(this, ImageSegmentationUtils.loadBottomTools(this, R.array.bottom_icons, R.array.bottom_texts), toolListener)

        binding.recyclerView.adapter = stickerIconAdapter

        // Registered with this activity as lifecycle owner, the callback is active only while the
        // activity is started and is dropped when it is destroyed.
        backCallback = AppBackPressCallback(this, 8)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_result_action, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.tool -> {
                val action = ToolResultAction(this, 5)
                // Every third use goes through an ad before the action runs
                val sharedPreferences = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // The stored count cycles 0→1→2→0. A missing key reads as 0, so the first ad
                // appears on the third press.
                val clickCounter = (sharedPreferences.getInt("key_click_counter", 0) + 1) % 3
                sharedPreferences.edit().putInt("key_click_counter", clickCounter).apply()
                // apply() updates the in-memory preferences at once, so this read already sees the
                // count just written.
                if (getSharedPreferences("photo_editor_app", MODE_PRIVATE).getInt("key_click_counter", 0) == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(action, 4))
                } else {
                    action.invoke()
                }
                true
            }
            android.R.id.home -> {
                // Home closes the screen directly and does not go through backCallback.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
