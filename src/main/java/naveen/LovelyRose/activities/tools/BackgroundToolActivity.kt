/*
 * Hosts a background-replacement tool: the current photo (Photify.currentBitmap) is scaled to fit
 * the cover view, shown, and then replaced by a cut-out of its subject, which sits over a
 * background image shown in firstImageView. The background comes from a bundled asset or from a
 * gallery pick. The tab strip and the horizontal resource list are linked through the same layout
 * manager and offset arrays. The lifecycle-scoped coroutines do scaling on IO and segmentation on
 * Default, then update views back on the main thread. Save runs a result action, shown behind an
 * interstitial on every third save.
 */
package naveen.LovelyRose.activities.tools

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivityBackgroundToolBinding
import activity.ToolbarActivity
import app.rating.ActionClickListener
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import app.callbacks.CallbackDispatcher
import app.tabs.ImageSegmentationUtils
import app.tabs.ScrollOnTabSelectedListener
import app.tabs.TabScrollSyncListener
import imaging.BitmapLoader
import listeners.MultiTouchListener
import listeners.OnResourceSelectedListener

class BackgroundToolActivity : ToolbarActivity(), OnResourceSelectedListener {

    lateinit var binding: ActivityBackgroundToolBinding
    private lateinit var onBack: OnBackPressedCallback

    private lateinit var resourceListAdapter: ResourceListAdapter
    /**
     * Filled once in configureResources with bg_1 … bg_102, in that order, and handed to the
     * adapter.
     */
    private val backgroundNames: ArrayList<String> = ArrayList()
    /**
     * The bitmap last placed on the cover, after any scaling; segmentation reads this value but
     * does not replace it.
     */
    private var bitmap: Bitmap? = null
    /**
     * When true, a successful pick is also returned as this activity's result; openImagePicker
     * always clears it first.
     */
    private var fromExternalApp: Boolean = false

    /** Set when the manual cut-out (the erase screen) is opened on [editBitmap]. */
    var eraseOpened: Boolean = false
    val hasCustomBackground: Boolean
        get() = eraseOpened
    val editBitmap: Bitmap?
        get() = bitmap

    /** The erase screen hands the refined cut-out back in [sharedBitmap] (CallbackDispatcher 12). */
    val eraseLauncher =
        registerForActivityResult(androidx.fragment.app.AppResultContract(2), CallbackDispatcher(this, 12))

    /**
     * A single picked image (intent.data) or the first entry of a multi-selection (clipData) is
     * decoded and becomes the background. Any exception, including a failed decode hitting the !!
     * operators, is only logged.
     */
    private val imagePicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            try {
                // -1 is Activity.RESULT_OK; any other result code skips this block.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    if (intent != null && intent.data != null) {
                        if (fromExternalApp) {
                            setResult(-1, intent)
                        }
                        // A successful single pick returns here, so the cover is left as it is.
                        binding.firstImageView.setImageBitmap(BitmapLoader.getBitmapFromUri(this, intent.data!!)!!)
                        return@registerForActivityResult
                    }
                    // Some pickers fill only clipData; with 3 items selected, the first is used
                    // and a toast says "3 images not supported."
                    val clipData = intent?.clipData
                    if (clipData != null && clipData.itemCount > 0) {
                        val itemCount = clipData.itemCount
                        binding.firstImageView.setImageBitmap(
                            BitmapLoader.getBitmapFromUri(
                                this,
                                clipData.getItemAt(0).uri
                            )!!
                        )
                        if (itemCount > 1) {
                            Toast.makeText(
                                this, String.format(
                                    Locale.ENGLISH,
                                    "%d images not supported.", itemCount
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    return@registerForActivityResult
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@registerForActivityResult
            }
            // Reached only when the result code is not RESULT_OK, as when the picker is cancelled;
            // it re-runs the scale-and-show path on the current cover bitmap.
            bitmap?.let {
                showCoverImage(it)
            }
        }

    private fun openImagePicker() {
        // Cleared on every launch, so setResult in the callback runs only if something else sets
        // the flag before the result arrives.
        fromExternalApp = false
        imagePicker.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }

    /**
     * Shows the source at once and then swaps in its segmented foreground when that finishes. A
     * null segmentation result leaves the unsegmented picture showing.
     */
    private fun setCoverBitmap(source: Bitmap) {
        bitmap = source
        binding.ivCover.setImageBitmap(source)
        // The container is sized to the bitmap's pixel dimensions. The bitmap has already been
        // scaled to the view by showCoverImage, so it fits.
        binding.imageContainer.layoutParams = LinearLayout.LayoutParams(source.width, source.height)
        // Cut the subject out of the photo so the chosen background shows behind it
        lifecycleScope.launch {
            // Segmentation is CPU-bound, so it runs on Default. lifecycleScope cancels it if the
            // activity is destroyed first.
            val foreground = withContext(Dispatchers.Default) {
                ImageSegmentationUtils.removeBackground(source)
            }
            foreground?.let { binding.ivCover.setImageBitmap(it) }
        }
    }

    /** The scaled picture from the layout listener's scaling step (ScaleBitmapJob). */
    fun showSourceBitmap(source: Bitmap) = setCoverBitmap(source)

    private fun showCoverImage(source: Bitmap) {
        val displayView = binding.ivCover
        // doOnLayout runs now if the view is already laid out, otherwise after its next layout, so
        // width and height below are measured values.
        displayView.doOnLayout {
            val w = displayView.width
            val h = displayView.height
            // A view with no size gives no target to scale to. The custom centered toast reports
            // the load error and nothing is shown.
            if (w <= 0 || h <= 0) {
                val msg = getString(R.string.editor_image_load_error)
                val toast = Toast(this)
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(Gravity.CENTER, 0, 0)
                val toastView = layoutInflater.inflate(R.layout.layout_simple_toast, null)
                (toastView.findViewById<View>(R.id.toast_text) as TextView).text = msg
                toast.view = toastView
                toast.show()
                return@doOnLayout
            }
            lifecycleScope.launch {
                // getScaledSize turns the view's w×h into the target size. When it equals the
                // bitmap's own size, the same bitmap is reused and no copy is made.
                val scaled = withContext(Dispatchers.IO) {
                    source.let { b ->
                        val pair = BitmapLoader.getScaledSize(b, w, h)
                        val dw = pair.component1()
                        val dh = pair.component2()
                        if (b.width == dw && b.height == dh) {
                            b
                        } else {
                            Bitmap.createScaledBitmap(b, dw, dh, true)
                        }
                    }
                }
                // Back on the main thread, since lifecycleScope dispatches to Main.
                setCoverBitmap(scaled)
            }
        }
    }

    private fun configureTabs() {
        setupToolbar()
        // One tab per string in the array; tab order must match the order of entries in the offset
        // arrays below.
        for (item in resources.getStringArray(R.array.editor_bg_toolbar)) {
            binding.tabTitle.addTab(binding.tabTitle.newTab().setText(item))
        }

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStyle.layoutManager = layoutManager
        binding.rvStyle.setHasFixedSize(true)

        // Both listeners get the same 14-value array and the same layoutManager that drives
        // rvStyle, so tab selection and list scrolling share one mapping.
        binding.tabTitle.addOnTabSelectedListener(
            ScrollOnTabSelectedListener(
                layoutManager, intArrayOf(
                    0, 4, 7, 13, 22, 59, 64, 69, 73, 78, 85, 89, 92, 98
                )
            )
        )
        binding.rvStyle.addOnScrollListener(
            TabScrollSyncListener(
                layoutManager,
                intArrayOf(
                    0, 4, 7, 13, 22, 59, 64, 69, 73, 78, 85, 89, 92, 98
                ),
                binding.tabTitle
            )
        )
    }

    private fun configureResources() {
        // Produces 102 names, bg_1 through bg_102.
        for (i in 1..102) {
            backgroundNames.add("bg_" + (i))
        }

        resourceListAdapter = ResourceListAdapter(
            this,
            R.drawable.result_border,
            false,
            this@BackgroundToolActivity
        ).apply {
            setItems(backgroundNames)
        }
        binding.rvStyle.adapter = resourceListAdapter
        resourceListAdapter.setSelectedPosition(1)
    }

    private fun setupClickListeners() {
        // The cover view takes touches for moving and resizing the cut-out over the background.
        binding.ivCover.setOnTouchListener(MultiTouchListener(this))
        binding.thirdImageView.setOnClickListener(ActionClickListener(this, 5))

        // Back just finishes the activity; nothing is saved or returned.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    /**
     * Position 0 opens the gallery. Any other position p loads asset background/bg_p.webp, so
     * position 5 shows background/bg_5.webp. Asset or picker failures are only logged.
     */
    override fun onResourceSelected(position: Int) {
        try {
            if (position == 0) {
                openImagePicker()
            } else {
                val resName = "background/bg_$position.webp"
                val background = BitmapLoader.getBitmapFromAsset(this, resName)
                binding.firstImageView.setImageBitmap(background)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Companion properties live as long as the class is loaded, not the activity, so a bitmap
         * stored here outlives this screen.
         */
        @JvmStatic
        var sharedBitmap: Bitmap? = null

        /** [sharedBitmap] under the name the result callback reads. */
        var cachedBitmap: Bitmap?
            get() = sharedBitmap
            set(value) {
                sharedBitmap = value
            }

        /** The cut-out subject of the segmentation callback (ToolCallbackDispatcher 7). */
        var foregroundBitmap: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBackgroundToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null Photify.currentBitmap throws here and skips setupClickListeners and
        // configureResources. onDestroy checks isInitialized for that reason.
        try {
            configureTabs()

            showCoverImage(Photify.currentBitmap!!)

            setupClickListeners()
            configureResources()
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
        try {
            try {
                // Stops the segmentation analyzer. An IOException from stop is swallowed so the
                // view cleanup below still runs.
                ImageSegmentationUtils.segmentationAnalyzer?.stop()
            } catch (exception: IOException) {
                exception.message
            }
            // Drops the views' references to the cover and background bitmaps.
            binding.ivCover.setImageDrawable(null)
            binding.firstImageView.setImageDrawable(null)
            if (::resourceListAdapter.isInitialized) {
                binding.rvStyle.adapter = null
            }
            if (::onBack.isInitialized) {
                onBack.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                val onAdComplete = ToolResultAction(this, 3)

                val sharedPreferences =
                    this.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                // The counter is shared with every screen using the same prefs file and key. From
                // 0 it goes 1 (no ad), 2 (no ad), then 0 (ad), and repeats.
                var clickCount = sharedPreferences.getInt("key_click_counter", 0)

                clickCount = (clickCount + 1) % 3 // after every 3 clicks

                sharedPreferences.edit().putInt("key_click_counter", clickCount).apply()

                // SharedPreferences.apply updates the in-memory value at once, so this re-read
                // returns clickCount.
                val currentCount = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                    .getInt("key_click_counter", 0)
                // On a zero count the interstitial's callback is given onAdComplete; otherwise the
                // result action runs at once.
                if (currentCount == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(onAdComplete, 2))
                } else {
                    onAdComplete()
                }
                true
            }

            android.R.id.home -> {
                // Goes the way of the system back button: its callback, or a plain finish when
                // onCreate stopped before registering it.
                onBackPressedDispatcher.onBackPressed();true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
