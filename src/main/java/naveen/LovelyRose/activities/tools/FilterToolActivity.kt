/*
 * Shows the working bitmap and lets the user pick one of 25 lookup-table filters from a list,
 * rendering the choice with GPUImage into firstImage. A pick loads the table bitmap from assets
 * into lookupBitmap, and applyFilter always restarts from the working bitmap, so filters never
 * stack. initLookupFilter rebuilds the filter at a new intensity and renders again with the stored
 * table. Done counts presses in shared preferences and sends every third one through an
 * interstitial ad.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.AppBackPressCallback
import imaging.BitmapLoader
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityFilterToolBinding
import app.editor.gesture.ToolTouchListener as CompareTouchListener

class FilterToolActivity : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var binding: ActivityFilterToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    /**
     * Nullable because onDestroy drops them; every use goes through ?. so later calls find nothing
     * to work on.
     */
    var gpuImage: GPUImage? = null
    var lookupFilter: GPUImageLookupFilter? = null
    val filterIds = ArrayList<String>()
    /**
     * Null until the first non-zero position is picked; applyFilter will not render without it.
     */
    var lookupBitmap: Bitmap? = null

    companion object {
        /**
         * List position that means no filter in onResourceSelected.
         */
        private const val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupToolbar()

        try {
            // Intensity 0.5 is used until initLookupFilter builds a new filter.
            lookupFilter = GPUImageLookupFilter(0.5f)
            gpuImage = GPUImage(this)

            // The unfiltered working bitmap shows first; nothing is filtered until a list item is
            // picked.
            binding.firstImage.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
            setupListeners()
            setupFilterList()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any setup failure closes the screen instead of showing it half wired.
            finish()
        }
    }

    fun setupListeners() {
        binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 4))

        binding.secondImage.setOnTouchListener(CompareTouchListener(this, 2))

        onBackPressedDispatcher.addCallback(AppBackPressCallback(this, 12))
    }

    fun setupFilterList() {
        // Builds filter_1 through filter_25 in list order; the asset loaded on a pick is named
        // from the position, not from these strings.
        for (i in 1..25) {
            filterIds.add("filter_$i")
        }
        resourceListAdapter = ResourceListAdapter(this, R.drawable.inner_camera, false, this)
        resourceListAdapter.setItems(filterIds)
        binding.recyclerView.adapter = resourceListAdapter
    }

    /**
     * A new filter and GPUImage are built for each intensity, then the current lookupBitmap is
     * applied again; if no table was picked yet, applyFilter only logs.
     */
    fun initLookupFilter(newIntensity: Float) {
        lookupFilter = GPUImageLookupFilter(newIntensity)
        gpuImage = GPUImage(this)
        applyFilter()
    }

    fun applyFilter() {
        try {
            // With no table picked, the throw goes straight to the catch and the image stays as it
            // was.
            val lookupTable = lookupBitmap ?: throw IllegalStateException("lookupBitmap is null")
            lookupFilter?.setBitmap(lookupTable)
            // The source is reset to the working bitmap each time, so a new filter or intensity
            // replaces the previous result instead of filtering it again.
            gpuImage?.setImage(com.bumptech.glide.AppHelpers.workingBitmap())
            gpuImage?.setFilter(lookupFilter)
            // If gpuImage is null, setImageBitmap gets null and the view is cleared.
            binding.firstImage.setImageBitmap(gpuImage?.bitmapWithFilterApplied)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResourceSelected(position: Int) {
        try {
            // Position 0 disables the seek bar, shows the unfiltered image and hides the
            // comparison view. Nothing is reset, so lookupBitmap keeps the last pick.
            if (position == initialValue) {
                binding.seekBar.isEnabled = false
                binding.firstImage.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
                binding.secondImage.visibility = View.GONE
            } else {
                binding.seekBar.isEnabled = true
                // The compare view comes back with a filter to compare.
                binding.secondImage.visibility = View.VISIBLE
                // The position maps straight to the asset number: position 3 loads
                // filter/filter_3.webp. Any exception while loading or rendering is only logged.
                lookupBitmap = BitmapLoader.getBitmapFromAsset(this, "filter/filter_${position}.webp")
                applyFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_activities, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuDone -> {
                val doneAction = ToolResultAction(this, 8)
                // Every third press shows a full-screen ad before the action runs
                val prefs = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                val clickCount = prefs.getInt("key_click_counter", 0)
                // The counter cycles 0, 1, 2, 0: presses one and two run doneAction at once; the
                // third writes 0 and hands doneAction to the ad callback instead. All three tool
                // screens use the same file and key, so presses on any of them count toward one
                // cycle.
                val newCount = (clickCount + 1) % 3
                prefs.edit().putInt("key_click_counter", newCount).apply()
                // apply() updates the in-memory preferences at once, so this re-read already
                // returns newCount.
                val prefs2 = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                val updatedCount = prefs2.getInt("key_click_counter", 0)
                if (updatedCount == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(doneAction, 8))
                }
                else {
                    doneAction.invoke()
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Drops the GPU objects and clears firstImage so the view no longer holds the rendered bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        gpuImage = null
        lookupFilter = null
        binding.firstImage.setImageDrawable(null)
    }

}
