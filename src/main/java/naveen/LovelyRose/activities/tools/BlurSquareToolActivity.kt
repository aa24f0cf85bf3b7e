/*
 * Runs a blur-behind-a-square tool: the current photo is shown sharp in squareView, and a blurred
 * copy made by the native CGE filter goes to one of two image views. The isSwapped flag picks
 * which view gets it. The blur slider reruns the filter on the untouched original each time, so
 * the effect never stacks. A style list puts a mask and frame pair over the square. Save uses the
 * same shared three-click interstitial counter as the other tools.
 */
package naveen.LovelyRose.activities.tools

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import java.text.MessageFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivitySquareToolBinding
import org.wysaid.nativePort.CGEImageHandler
import activity.ToolbarActivity
import app.rating.ActionClickListener
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import filters.FilterSession as GlContext
import imaging.BitmapLoader
import listeners.OnResourceSelectedListener
import app.styles.StyleBitmaps

class BlurSquareToolActivity : ToolbarActivity(), OnResourceSelectedListener {

    private lateinit var viewBinding: ActivitySquareToolBinding
    private lateinit var onBack: OnBackPressedCallback

    /**
     * Never modified; every blur starts from this bitmap.
     */
    private var originalBitmap: Bitmap? = null
    private var processedBitmap: Bitmap? = null
    private lateinit var resourceListAdapter: ResourceListAdapter
    /**
     * Kept so refreshPreview can reapply the current style after a swap; cleared in onDestroy.
     */
    private var styleOverlay: StyleBitmaps? = null

    private val itemsList: ArrayList<String> = ArrayList()

    /**
     * Defaults to true, so the first blur lands in secondImage and squareView keeps the sharp
     * picture.
     */
    private var showSecondImage = true

    /** The binding under the name the tool's callbacks use (swap, slider, Done). */
    val binding: ActivitySquareToolBinding
        get() = viewBinding

    /** True while the blurred picture is the one behind the square; the swap button flips it. */
    var isSwapped: Boolean
        get() = showSecondImage
        set(value) {
            showSecondImage = value
        }

    /** The sharp source picture. */
    val sourceBitmap: Bitmap?
        get() = originalBitmap

    /** Moves and scales the style square from touches on the picture behind it. */
    val squareEditor: SquareEditor? by lazy { SquareEditor(viewBinding.squareView) }

    /** The blur slider's change handler (SeekBarChangeHandler 1). */
    fun applyBlurFilter() = applyCustomBlurFilter()

    /** After a swap, draws the chosen style over the square's new picture. */
    fun refreshPreview() {
        // Invalidates even when no style has been chosen, so the square redraws with its new
        // picture.
        styleOverlay?.let { viewBinding.squareView.setOverlay(it) }
        viewBinding.squareView.invalidate()
    }

    /**
     * Main plus SupervisorJob: one failed child does not cancel the others, and onDestroy cancels
     * the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun loadImage() {
        // A starting progress of 3 becomes a filter value of 3 / 70 ≈ 0.0429 on the first blur.
        viewBinding.seekBar.progress = 3
        viewBinding.seekBar.visibility = View.VISIBLE
        viewBinding.textView.text = getString(R.string.editor_seekbar_title)
        // The photo is read off the main thread. All view updates and the first blur happen back
        // on Main, and only if a photo exists.
        coroutineScope.launch(Dispatchers.Default) {
            val source = Photify.currentBitmap
            withContext(Dispatchers.Main) {
                if (source != null) {
                    originalBitmap = source
                    viewBinding.squareView.setImageBitmap(source)
                    applyCustomBlurFilter()
                }
            }
        }
    }

    private fun applyCustomBlurFilter() {
        // Requires originalBitmap to be set by loadImage first, or the !! throws.
        val filteredBitmap = originalBitmap!!.blurred(viewBinding.seekBar.progress.toFloat())

        // false sends the blur into squareView; true sends it to secondImage behind it.
        if (!this.showSecondImage) {
            viewBinding.squareView.setImageBitmap(filteredBitmap)
        } else {
            viewBinding.secondImage.setImageBitmap(filteredBitmap)
        }
    }

    // The native filter needs a current GL context while it runs
    private fun Bitmap.blurred(progress: Float): Bitmap {
        // Each call makes the shared GL context current, then releases it and the handler before
        // returning.
        val glContext = GlContext.getInstance()
        glContext.makeCurrent()
        val handler = CGEImageHandler()
        handler.initWithBitmap(this)
        // The value is passed as a String so MessageFormat inserts it as is, with no locale number
        // formatting such as grouping or a decimal comma.
        handler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "" + progress / 70.0f))
        handler.processFilters()
        val resultBitmap = handler.resultBitmap
        handler.release()
        glContext.release()
        return resultBitmap!!
    }

    private fun setupRecyclerView() {
        // Adds 50 entries, style_1 to style_50.
        for (i in 1..50) {
            itemsList.add("style_$i")
        }

        resourceListAdapter = ResourceListAdapter(this, R.drawable.result_border, false, this)
        resourceListAdapter.setItems(itemsList)
        viewBinding.recyclerView.adapter = resourceListAdapter
    }

    private fun setupClickListeners() {
        viewBinding.seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 1))
        viewBinding.relativeLayout.setOnClickListener(ActionClickListener(this, 6))

        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BlurSquareToolActivity.finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    override fun onResourceSelected(position: Int) {
        // Position 0 is the "none" cell: no mask and no frame.
        val frameBitmap: Bitmap? = if (position == 0) null else BitmapLoader.getBitmapFromAsset(this, "splash/style_${position}_frame.webp")
        val maskBitmap: Bitmap? = if (position == 0) null else BitmapLoader.getBitmapFromAsset(this, "splash/style_${position}_mask.webp")

        styleOverlay = StyleBitmaps(maskBitmap, frameBitmap)
        styleOverlay!!.also {
            viewBinding.squareView.run {
                // Before the first layout the view has no size, so the overlay is posted to run
                // after layout.
                if (!isLaidOut) {
                    post { setOverlay(it) }
                } else {
                    setOverlay(it)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySquareToolBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar()
        try {
            loadImage()
            setupClickListeners()
            setupRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a loadImage coroutine still pending, so it cannot touch views after destroy.
        coroutineScope.cancel()
        styleOverlay = null
        System.gc()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                val onAdComplete = ToolResultAction(this, 4)

                val sharedPreferences =
                    this.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                var clickCount = sharedPreferences.getInt("key_click_counter", 0)

                clickCount = (clickCount + 1) % 3 // after every 3 clicks

                sharedPreferences.edit().putInt("key_click_counter", clickCount).apply()

                val currentCount = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                    .getInt("key_click_counter", 0)
                if (currentCount == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(onAdComplete, 3))
                } else {
                    onAdComplete()
                }
                true
            }

            android.R.id.home -> {
                // Finishes directly and does not go through the onBack callback.
                finish();true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
