/*
 * Lets the user place the current editor bitmap inside a frame of a chosen aspect ratio, over a
 * blurred copy shown in a PhotoView or over a pattern or gradient background. onCreate fills the
 * views, sizes the frame to the whole window and wires two sliders: the first re-blurs the
 * original bitmap at its progress, the second sets the blurred copy's opacity. Ratio choices
 * resize the frame within the screen width and the top layout's height, and style choices swap the
 * frame's background. Done counts clicks in shared preferences and shows an interstitial on every
 * third click before the result action.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.window.layout.WindowMetricsCalculator
import activity.ToolbarActivity
import app.adapters.OnResourceSelectedListener
import app.adapters.ResourceListAdapter
import app.adapters.StickerIconAdapter
import app.adapters.ToolResultAction
import app.callbacks2.ToolCallbackDispatcher
import app.tabs.ImageSegmentationUtils
import imaging.BitmapLoader
import listeners.RatioSelectionListener
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityRatioToolBinding
import naveen.LovelyRose.model.AspectRatioModel
import com.github.chrisbanes.photoview.PhotoView

/** The blurred copy's opacity (0-255), set from the second slider. */
private fun PhotoView.setBlurAlpha(alpha: Int) {
    imageAlpha = alpha
}

class RatioToolActivity : ToolbarActivity(),
    OnResourceSelectedListener, RatioSelectionListener {
    lateinit var onBackCallback: OnBackPressedCallback
    lateinit var binding: ActivityRatioToolBinding
    var originalBitmap: Bitmap? = null
    var resourceAdapter: ResourceListAdapter? = null
    val ratioModels: MutableList<AspectRatioModel>

    val patternModels: MutableList<AspectRatioModel?>
    /**
     * Chooses which asset family onStyleSelected loads: true for the tiled mosaic patterns, false
     * for the gradients.
     */
    var isMosaic = true

    // The names the bottom-tool callback and the blur function use for the members above.
    var styleSelected: Boolean
        get() = isMosaic
        set(value) {
            isMosaic = value
        }
    var resourceListAdapter: ResourceListAdapter?
        get() = resourceAdapter
        set(value) {
            resourceAdapter = value
        }
    val sourceBitmap: Bitmap? get() = originalBitmap

    /** Names of the pattern (mosaic/style_n) and gradient (degrade/degrade_n) lists. */
    val styleList = ArrayList<String>()
    val gradientList = ArrayList<String>()
    init {
        ratioModels = ArrayList<AspectRatioModel>()
        patternModels = ArrayList<AspectRatioModel?>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatioToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Both this field and the image view read Photify.currentBitmap; the blur work always
        // starts from this unblurred copy.
        this.originalBitmap = Photify.currentBitmap

        val stickerIconAdapter = StickerIconAdapter(this, true)
        stickerIconAdapter.setOnResourceSelectedListener(this)
        binding.secondRecyclerView.adapter = stickerIconAdapter
        val bottomTools = ImageSegmentationUtils.loadBottomTools(
            this, R.array.ratio_tool_icons,
            R.array.ratio_tool_names
        )
        binding.fourthRecyclerView.setHasFixedSize(true)
        binding.fourthRecyclerView.adapter = StickerIconAdapter(
            this, bottomTools,
            ToolCallbackDispatcher(this, 15)
        )
        val bitmap = Photify.currentBitmap
        binding.imageView.setImageBitmap(bitmap)
        binding.imageView.adjustViewBounds = true
        // The frame starts at the full window size; onRatioSelected later replaces these params.
        val screenBounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val layoutParams =
            ConstraintLayout.LayoutParams(screenBounds.width(), screenBounds.height())
        binding.frameLayout.layoutParams = layoutParams

        // Must follow the layoutParams assignment: fresh LayoutParams carry no constraints, and
        // applyConstraints writes them into the frame's current params.
        applyConstraints(binding.frameLayout.id, binding.topLayout.id)
        var bitmap1: Bitmap? = null
        // The blurred copy uses the first slider's starting progress as its blur amount; with no
        // current bitmap the PhotoView gets null.
        if (this.originalBitmap != null) {
            bitmap1 = ImageSegmentationUtils.applyBlur(
                this.originalBitmap!!, binding.firstSeekBar.progress.toFloat()
            )
        }
        binding.photoView.setImageBitmap(bitmap1)
        binding.secondSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(4) { progress ->
                binding.photoView.setBlurAlpha(progress)
            }
        )
        binding.firstSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(4) { progress ->
                if (binding.photoView.getDrawable() == null) return@SeekBarCallbackAdapter
                binding.photoView.setImageBitmap(
                    ImageSegmentationUtils.applyBlur(
                        originalBitmap!!, progress.toFloat()
                    )
                )
            }
        )
        this.onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, this.onBackCallback)
    }

    // Pins the view to all four sides of the parent
    fun applyConstraints(viewId: Int, parentId: Int) {
        val constraintSet = ConstraintSet()
        // Cloning the top layout keeps the constraints of its other children; only the four edges
        // of viewId are changed before applyTo writes them back.
        constraintSet.clone(binding.topLayout)
        constraintSet.connect(viewId, ConstraintSet.START, parentId, ConstraintSet.START)
        constraintSet.connect(viewId, ConstraintSet.TOP, parentId, ConstraintSet.TOP)
        constraintSet.connect(viewId, ConstraintSet.END, parentId, ConstraintSet.END)
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.topLayout)
        binding.topLayout.setConstraintSet(null as ConstraintSet?)
        // Forces a new layout pass so the new size and constraints take effect.
        binding.topLayout.requestLayout()
    }

    override fun onRatioSelected(ratioModel: AspectRatioModel) {
        val screenBounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val screenPoint = Point(screenBounds.width(), screenBounds.height())
        val dimensions: IntArray
        val topLayoutHeight = binding.topLayout.height
        // Keeps the frame within the window width and the top layout's current height. Example
        // with window width 1080 and topLayoutHeight 1500: a taller-than-wide model with ratio
        // 0.75 gives 1125, not below 1080, so 1080 x 1440; with ratio 0.5 it gives 750, so 750 x
        // 1500. A square model with ratio 1.0 gives 1080, not above 1500, so 1080 x 1080; ratio
        // 0.5 there gives 2160, so 750 x 1500.
        if (ratioModel.height > ratioModel.width) {
            val height = (ratioModel.ratio * topLayoutHeight).toInt()
            dimensions = if (height < screenPoint.x) {
                intArrayOf(height, topLayoutHeight)
            } else {
                intArrayOf(screenPoint.x, (screenPoint.x / ratioModel.ratio).toInt())
            }
        } else {
            val width = (screenPoint.x / ratioModel.ratio).toInt()
            dimensions = if (width > topLayoutHeight) {
                intArrayOf((ratioModel.ratio * topLayoutHeight).toInt(), topLayoutHeight)
            } else {
                intArrayOf(screenPoint.x, width)
            }
        }
        binding.frameLayout.layoutParams = ConstraintLayout.LayoutParams(dimensions[0], dimensions[1])
        applyConstraints(binding.frameLayout.id, binding.topLayout.id)
    }

    override fun onStyleSelected(imageIndex: Int) {
        val photoView = binding.photoView
        val frameLayout = binding.frameLayout
        // Index 0 in either mode removes the background (color 0 is transparent) and shows the
        // blurred copy again; any other index loads the numbered asset and hides it.
        if (isMosaic) {
            if (imageIndex == 0) {
                frameLayout.setBackgroundColor(0)
                photoView.visibility = View.VISIBLE
                return
            }
            frameLayout.setBackground(
                BitmapDrawable(
                    resources, BitmapLoader.getBitmapFromAsset(
                        this, "mosaic/style_" + imageIndex + ".webp"
                    )
                ).apply {
                    // Tiling repeats the pattern across the frame; the gradient below has no tile
                    // mode, so its drawable is stretched to the frame's size.
                    setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                })
            binding.photoView.visibility = View.GONE
        } else if (imageIndex == 0) {
            frameLayout.setBackgroundColor(0)
            photoView.visibility = View.VISIBLE
        } else {
            frameLayout.setBackground(
                BitmapDrawable(
                    resources, BitmapLoader.getBitmapFromAsset(
                        this, "degrade/degrade_" + imageIndex + ".webp"
                    )
                )
            )
            binding.photoView.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        var result = true
        // The home button finishes, Done runs the result action, and any other item goes to the
        // superclass.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_done) {
                result = super.onOptionsItemSelected(item)
            } else {
                val toolResultAction = ToolResultAction(this, 19)
                // Every third click shows an interstitial before the action
                run {
                    // The counter cycles 0, 1, 2: starting from 0 the first Done stores 1 and the
                    // second stores 2, both running the action directly; the third wraps to 0 and
                    // goes through the interstitial.
                    val sharedPrefs = getSharedPreferences("photo_editor_app", 0)
                    sharedPrefs
                        .edit()
                        .putInt("key_click_counter",
                            (sharedPrefs.getInt("key_click_counter", 0) + 1) % 3)
                        .apply()
                }
                // apply writes to disk later but updates the in-memory preferences at once, so
                // this read already sees the new count.
                if (getSharedPreferences("photo_editor_app", 0).getInt("key_click_counter", 0) != 0) {
                    toolResultAction.invoke()
                } else {
                    // The action is handed to the ad callback instead of being invoked here.
                    AdHelper.showInterstitial(this,
                        FullScreenAdCallback(toolResultAction, 19))
                }
            }
        } else {
            finish()
        }
        return result
    }
}
