/*
 * Places a cut-out of the person between two neon image layers. onCreate fits the working bitmap
 * to ivBg, then displayBitmap shows it and runs segmentation off the main thread to fill
 * personImage. A horizontal list of 121 neon styles, grouped by tabs, calls onResourceSelected,
 * which loads the matching front and back images into firstNeonImage and thirdNeonImage. The done
 * item runs a ToolResultAction, with an interstitial ad on every third press, and onDestroy
 * releases the images, the back callback, the adapter and the static view reference.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.MultiTouchListener
import listeners.OnResourceSelectedListener
import imaging.BitmapLoader
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback as AdDismissCallback
import naveen.LovelyRose.ads.AdHelper as InterstitialAdManager
import naveen.LovelyRose.databinding.ActivityNeonToolBinding
import app.rating.ActionClickListener
import app.tabs.ScrollOnTabSelectedListener
import app.tabs.ImageSegmentationUtils
import app.tabs.TabScrollSyncListener
import java.io.IOException
import java.util.ArrayList

/**
 * Receives the chosen list position as the OnResourceSelectedListener given to its own adapter.
 */
class NeonToolActivity() : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var resourceListAdapter: ResourceListAdapter
    /**
     * Filled once in loadResources with names neon_1 to neon_121.
     */
    val resourceList = ArrayList<String>()
    lateinit var onBack: androidx.fragment.app.AppBackPressCallback
    var sourceBitmap: Bitmap? = null
    lateinit var binding: ActivityNeonToolBinding
    /**
     * Created as a field initializer, so it is registered before the activity starts, which result
     * launchers require.
     */
    val imagePickerLauncher = registerForActivityResult(androidx.fragment.app.AppResultContract(2), CallbackDispatcher(this, 17))

    /** The picture the eraser starts from, and the launcher that opens it. */
    val editBitmap: Bitmap? get() = sourceBitmap
    val eraseLauncher get() = imagePickerLauncher

    companion object {
        @JvmField
        var bitmap: Bitmap? = null
        // Lives in the companion, so every new instance replaces it with its own view; onDestroy
        // lets it go, so the closed screen is not kept.
        var frontImageView: ImageView? = null

        // The names the eraser and the result callback use for the two above.
        var sharedBitmap: Bitmap?
            get() = bitmap
            set(value) {
                bitmap = value
            }
        var selectedBitmap: Bitmap?
            get() = bitmap
            set(value) {
                bitmap = value
            }
        val previewView: ImageView? get() = frontImageView
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityNeonToolBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // The order matters: frontImageView is set before anything can use it, and initTabs gives
        // rvStyle its layout manager before loadResources attaches the adapter. One exception
        // skips every later step.
        try {
            frontImageView = binding.firstNeonImage
            applyWhenLaidOut(com.bumptech.glide.AppHelpers.workingBitmap())
            initTabs()
            initBackCallback()
            loadResources()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyWhenLaidOut(bitmap: Bitmap) {
        val view: View = binding.ivBg
        // Measures only after a finished layout pass with none pending; otherwise it waits through
        // a LayoutChangeListener that holds the bitmap.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            val measuredWidth = view.getWidth()
            val measuredHeight = view.getHeight()
            if (measuredWidth > 0 && measuredHeight > 0) {
                // scales the picture to the view size off the main thread, then shows it
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val scaledBitmap = withContext(Dispatchers.Default) {
                            // Fits inside the view. For example, a 1000x1000 view and a 500x2000
                            // picture give min(2.0, 0.5) = 0.5, so the result is 250x1000, and
                            // coerceAtLeast(1) keeps each side from reaching 0.
                            val scale = minOf(
                                measuredWidth.toFloat() / bitmap.width,
                                measuredHeight.toFloat() / bitmap.height
                            )
                            Bitmap.createScaledBitmap(
                                bitmap,
                                (bitmap.width * scale).toInt().coerceAtLeast(1),
                                (bitmap.height * scale).toInt().coerceAtLeast(1),
                                true
                            )
                        }
                        displayBitmap(scaledBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // A laid-out view with zero width or height shows a centred custom toast with the
                // no_app_found text instead.
                val message = getString(R.string.no_app_found)
                val toast = Toast(this)
                toast.setDuration(Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val toastView = this.layoutInflater.inflate(R.layout.quotes_layout, null)
                val textView = toastView.findViewById<TextView>(R.id.wish_message)
                com.google.android.gms.internal.ads.ToastHelpers.showToast(textView, message, toast, toastView)
            }
        } else {
            view.addOnLayoutChangeListener(LayoutChangeListener(this, bitmap, 4))
        }
    }

    private fun loadResources() {
        // Produces 121 names, neon_1 up to neon_121.
        for (i in 1..121) {
            resourceList.add("neon_$i")
        }
        resourceListAdapter = ResourceListAdapter(
            this,
            R.drawable.ic_none_selector,
            false, this
        )
        resourceListAdapter.setItems(resourceList)

        binding.rvStyle.setAdapter(resourceListAdapter)
        // Selects position 0, which onResourceSelected treats as no neon.
        resourceListAdapter.setSelectedPosition(0)
    }

    private fun initBackCallback() {

        // Attaches an ActionClickListener tagged 8 to secondNeonImage.
        binding.secondNeonImage.setOnClickListener(ActionClickListener(this, 8))

        // Kept in onBack so onDestroy can remove it; the isInitialized check there covers the case
        // where onCreate threw first.
        onBack = androidx.fragment.app.AppBackPressCallback(this, 19)
        onBackPressedDispatcher.addCallback(
            this,
            onBack
        )
    }

    /** NeonScaleCoroutine's name for displayBitmap. */
    fun showScaledBitmap(bitmap: Bitmap) = displayBitmap(bitmap)

    fun displayBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        binding.ivBg.setImageBitmap(bitmap)
        // Sizes the overlay container to the bitmap's pixel size, so the neon layers and cut-out
        // line up with ivBg.
        binding.overlayLayout.setLayoutParams(LinearLayout.LayoutParams(bitmap.width, bitmap.height))
        // cuts the person out of the picture and shows it between the neon layers
        lifecycleScope.launch {
            try {
                val cutout = withContext(Dispatchers.Default) {
                    // Segmentation runs on the Default dispatcher; the result is set on the main
                    // thread after withContext returns.
                    ImageSegmentationUtils.segment(this@NeonToolActivity, bitmap)
                }
                binding.personImage.setImageBitmap(cutout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTabs() {
        // Touches on the back neon layer go to MultiTouchListener.
        binding.thirdNeonImage.setOnTouchListener(MultiTouchListener(this))

        val tabLayout: TabLayout = binding.tabLayout
        val tabTitles = tabLayout.resources.getStringArray(R.array.neon_tab_items)
        for (title in tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }

        // Item positions where each tab's group starts, rising from 0 to 121, the length of the
        // list.
        val steps = intArrayOf(
            0,
            16,
            34,
            56,
            79,
            81,
            90,
            121
        )
        // The horizontal manager is also handed to both tab listeners, which scroll through it or
        // read its position.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStyle.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
        }
        // Tab to list: selecting a tab uses steps to scroll the list.
        tabLayout.addOnTabSelectedListener(
            ScrollOnTabSelectedListener(layoutManager, steps)
        )

        // List to tab: scrolling uses the same steps to update the selected tab, so both
        // directions share one set of boundaries.
        binding.rvStyle.addOnScrollListener(
            TabScrollSyncListener(layoutManager, steps, tabLayout))
    }

    override fun onResourceSelected(position: Int) {
        try {

            run {
                // Position 0 clears both layers, since resource id 0 leaves an ImageView empty.
                if (position == 0) {
                    binding.firstNeonImage.setImageResource(0)
                    binding.thirdNeonImage.setImageResource(0)
                } else {
                    // The position is used directly in the asset names. Position 5 loads
                    // neon/neon_5_f.png in front and neon/neon_5_b.png behind. If either load
                    // throws, the catch logs it.
                    binding.firstNeonImage.setImageBitmap(
                        BitmapLoader.getBitmapFromAsset(
                            this@NeonToolActivity, "neon/neon_${position}_f.png"
                        )
                    )
                    binding.thirdNeonImage.setImageBitmap(
                        BitmapLoader.getBitmapFromAsset(
                            this@NeonToolActivity, "neon/neon_${position}_b.png"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == R.id.action_done) {
            val toolResultAction = ToolResultAction(this, 14)

            val sharedPreferences: SharedPreferences = getSharedPreferences("photo_editor_app", 0)
            val edit = sharedPreferences.edit()
            // Cycles 1, 2, 0; only the press that wraps to 0 shows the interstitial, and the
            // others invoke the action directly.
            val newCount = (sharedPreferences.getInt("key_click_counter", 0) + 1) % 3
            edit.putInt("key_click_counter", newCount)
            edit.apply()
            // Reading again after apply() sees the new value, because apply() updates the
            // in-memory preferences at once.
            val counter = getSharedPreferences("photo_editor_app", 0)
                .getInt("key_click_counter", 0)
            if (counter == 0) {
                InterstitialAdManager.showInterstitial(this, AdDismissCallback(toolResultAction, 14))
            } else {
                toolResultAction.invoke()
            }

            return true
        } else if (menuItem.getItemId() == android.R.id.home) {
            // Routes toolbar up through the registered back callbacks, the same as the system back
            // button.
            onBackPressedDispatcher.onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops the shared segmentation analyzer; an IOException from stop() is caught so the
            // cleanup below still runs.
            val analyzer: MLImageSegmentationAnalyzer? = ImageSegmentationUtils.analyzer
            analyzer?.stop()
        } catch (e: IOException) {
            e.message
        }

        // Clears all four image layers, so the views stop holding the bitmaps.
        binding.ivBg.setImageDrawable(null)
        binding.personImage.setImageDrawable(null)
        binding.thirdNeonImage.setImageDrawable(null)
        binding.firstNeonImage.setImageDrawable(null)
        if (::onBack.isInitialized) {
            onBack.remove()
        }
        // Detaching the adapter releases its reference to this activity as listener.
        binding.rvStyle.adapter = null
        // Clears the static reference so the companion does not keep this destroyed screen's view.
        frontImageView = null
    }
}
