/*
 * Runs the photo adjustment screen. The working bitmap is shown in a GPU preview view, and a
 * horizontal list offers eight adjustments, each paired with a slider group that holds its
 * GPUImage filter, titles and slider settings. When a slider group finishes, applyFilter keeps at
 * most one filter per group type in two parallel lists and rebuilds a filter group from them for
 * the preview, so adjustments stack. The slider fragment is then removed and the list shown again.
 * The Done menu item runs a result action, routed through an interstitial ad on every third press
 * counted in shared preferences.
 */
package naveen.LovelyRose.activities.tools

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EditingToolsAdapter
import app.adapters.ToolResultAction
import app.editor.gesture.ToolTouchListener
import activity.ToolbarActivity
import app.adjust.AdjustmentFragment
import listener.RecyclerItemClickListener
import slider.SliderGroup
import slider.SliderItem
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityAdjustmentToolBinding
import naveen.LovelyRose.model.AdjustmentModel

class AdjustmentToolActivity : ToolbarActivity(0) {

    var backPressedCallback: androidx.fragment.app.AppBackPressCallback? = null
    /**
     * Filters in the order their group types were first applied; the entry at index i belongs to
     * the type at index i of filterTypes.
     */
    val filterValues = ArrayList<GPUImageFilter?>()
    lateinit var adjustmentAdapter: EditingToolsAdapter
    /**
     * The combined filter last set on the preview; applyFilter replaces it with a new group each
     * time rather than changing it.
     */
    var filterGroup: GPUImageFilterGroup = GPUImageFilterGroup()
    /**
     * Group type numbers kept parallel to filterValues; the position of a type here is the slot
     * its filter occupies.
     */
    val filterTypes = ArrayList<Int>()
    lateinit var binding: ActivityAdjustmentToolBinding
    /**
     * The slider panel that showFilterSlider removes; it must be assigned before that call, since
     * reading an unset lateinit property throws.
     */
    lateinit var sliderController: AdjustmentFragment
    val brightnessFilter = GPUImageBrightnessFilter(0.0f)
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityAdjustmentToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Any exception during setup is printed, shown in a toast and closes the screen.
        try {
            setPreviewImage(com.bumptech.glide.AppHelpers.workingBitmap())
            buildAdjustmentData()
            setupAdjustmentList()
            val imageView = binding.imageView
            imageView.setClickable(true)
            imageView.setFocusable(true)
            imageView.setOnTouchListener(ToolTouchListener(this, 1))
            // The back callback is tied to this activity's lifecycle and kept in a field so
            // onDestroy can also remove it explicitly.
            backPressedCallback = androidx.fragment.app.AppBackPressCallback(this, 5)
            onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "An error occurred: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    fun setPreviewImage(bitmap: Bitmap) {
        // Width over height, so a 1200×800 bitmap gives 1.5; CENTER_INSIDE then fits the whole
        // image in the view without cropping.
        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
        binding.photoView.setRatio(ratio)
        binding.photoView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        binding.photoView.setImage(bitmap)
    }

    fun setupAdjustmentList() {
        // Both lists go to the click listener so a tapped item can be tied to its slider group,
        // while the adapter only displays the models.
        val (sliderGroupList, list) = buildAdjustmentData()
        val itemClickListener = RecyclerItemClickListener(this, AdjustmentItemClickListener(this, list, sliderGroupList))
        adjustmentAdapter = EditingToolsAdapter(list)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adjustmentAdapter)
        binding.recyclerView.addOnItemTouchListener(itemClickListener)
    }

     /**
      * Commits the finished group's filter to the preview, shows the adjustment list again and
      * removes the slider panel; commit() schedules the removal rather than running it at once.
      */
     fun showFilterSlider(currentFilter: SliderGroup) {
        applyFilter(currentFilter)
        binding.recyclerView.setVisibility(View.VISIBLE)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(sliderController)
        transaction.commit()
    }

    /** The slider panel's Done and Cancel (AdjustClickHandler) end here. */
    fun finishAdjustment(currentFilter: SliderGroup) = showFilterSlider(currentFilter)

    /**
     * Returns the slider groups and list models in the same order, eight of each: exposure,
     * contrast, saturation, white balance, vibrance, highlight/shadow, hue and sharpness. A
     * position in one list therefore names the same adjustment in the other, so reordering or
     * adding an entry must change both lists. Each call creates new filter instances, so groups
     * from separate calls share no filter objects.
     */
    fun buildAdjustmentData(): Pair<ArrayList<SliderGroup>, List<AdjustmentModel>> {

        val sliderItemList = arrayListOf(SliderItem(-0.6f, 0.0f, 0.6f, -50.0f, 50.0f))
        val title1 = listOf(getString(R.string.adjustment_exposure))

        // The constructor argument is the group type; the eight groups use the distinct types 0 to
        // 7. applyFilter uses this type as the key that decides whether a new filter replaces an
        // earlier slot or takes a new one.
        val sliderGroup = SliderGroup(1)
        sliderGroup.filter = GPUImageExposureFilter()
        sliderGroup.titles = ArrayList(title1)
        sliderGroup.sliders = sliderItemList.toList()

        val sliderItemList2 = arrayListOf(SliderItem(0.5f, 1.0f, 1.7f, -50.0f, 50.0f))
        val title2 = listOf(resources.getString(R.string.adjustment_contrast))
        val sliderGroup2 = SliderGroup(0)
        sliderGroup2.filter = GPUImageContrastFilter()
        sliderGroup2.titles = ArrayList(title2)
        sliderGroup2.sliders = sliderItemList2.toList()

        val sliderItemList3 = arrayListOf(SliderItem(0.0f, 1.0f, 1.7f, -50.0f, 50.0f))
        val title3 = listOf(getString(R.string.adjustment_saturation))
        val sliderGroup3 = SliderGroup(4)
        sliderGroup3.filter = GPUImageSaturationFilter()
        sliderGroup3.titles = ArrayList(title3)
        sliderGroup3.sliders = sliderItemList3.toList()

        // White balance carries two sliders, and its two titles follow the same order: temperature
        // first, then tint.
        val groupList1 = arrayListOf(
            SliderItem(3600.0f, 5550.0f, 12000.0f, -50.0f, 50.0f),
            SliderItem(-100.0f, 0.0f, 100.0f, -50.0f, 50.0f)
        )
        val group1 = SliderGroup(7)
        group1.filter = GPUImageWhiteBalanceFilter()
        group1.titles = ArrayList(
            listOf(getString(R.string.adjustment_temperature), getString(R.string.adjustment_tint))
        )
        group1.sliders = groupList1.toList()

        val vibranceGroup = arrayListOf(SliderItem(-0.5f, 0.0f, 1.0f, -50.0f, 50.0f))
        val vibranceTitle = listOf(getString(R.string.adjustment_vibrance))
        val vibranceSliderGroup = SliderGroup(6)
        vibranceSliderGroup.filter = GPUImageVibranceFilter()
        vibranceSliderGroup.titles = ArrayList(vibranceTitle)
        vibranceSliderGroup.sliders = vibranceGroup.toList()

        // Highlight/shadow also has two sliders with matching titles, highlight first; its list
        // model is labelled with the shadow string.
        val highlightShadowItems = arrayListOf(
            SliderItem(1.0f, 1.0f, -0.5f, 0.0f, 100.0f),
            SliderItem(0.0f, 0.0f, 1.5f, 0.0f, 100.0f)
        )
        val highlightShadowGroup = SliderGroup(2)
        highlightShadowGroup.filter = GPUImageHighlightShadowFilter()
        highlightShadowGroup.titles = ArrayList(
            listOf(getString(R.string.adjustment_highlight), getString(R.string.adjustment_shadow))
        )
        highlightShadowGroup.sliders = highlightShadowItems.toList()

        val hueGroup1 = arrayListOf(SliderItem(0.0f, 0.0f, 355.0f, 0.0f, 100.0f))
        val hueTitle = listOf(getString(R.string.adjustment_hue))
        val hueSliderGroup = SliderGroup(3)
        hueSliderGroup.filter = GPUImageHueFilter()
        hueSliderGroup.titles = ArrayList(hueTitle)
        hueSliderGroup.sliders = hueGroup1.toList()

        val sliderGroup4 = SliderGroup(5)
        val sharpnessSliderItems = arrayListOf(SliderItem(0.0f, 0.0f, 1.5f, 0.0f, 100.0f))

        sliderGroup4.filter = GPUImageSharpenFilter()
        val sharpnessTitle = listOf(getString(R.string.adjustment_sharpness))
        sliderGroup4.titles = ArrayList(sharpnessTitle)
        sliderGroup4.sliders = sharpnessSliderItems.toList()

        val sliderGroups = arrayListOf(
                    sliderGroup,
                    sliderGroup2,
                    sliderGroup3,
                    group1,
                    vibranceSliderGroup,
                    highlightShadowGroup,
                    hueSliderGroup,
                    sliderGroup4)


        val exposureModel = AdjustmentModel(
            R.drawable.ic_adjust_exposure,
            resources.getString(R.string.adjustment_exposure)
        )
        val contrastModel = AdjustmentModel(
            R.drawable.ic_adjust_contrast,
            resources.getString(R.string.adjustment_contrast)
        )
        val saturationModel = AdjustmentModel(
            R.drawable.ic_adjust_saturation,
            resources.getString(R.string.adjustment_saturation)
        )
        val whiteBalanceModel = AdjustmentModel(
            R.drawable.ic_adjust_white_balance,
            resources.getString(R.string.adjustment_white_balance)
        )
        val vibranceModel = AdjustmentModel(
            R.drawable.ic_adjust_vibrance,
            resources.getString(R.string.adjustment_vibrance)
        )
        val shadowModel = AdjustmentModel(
            R.drawable.ic_adjust_shadow,
            resources.getString(R.string.adjustment_shadow)
        )
        val hueModel = AdjustmentModel(
            R.drawable.ic_adjust_hue,
            resources.getString(R.string.adjustment_hue)
        )
        val sharpnessModel = AdjustmentModel(
            R.drawable.ic_adjust_sharpness,
            resources.getString(R.string.adjustment_sharpness)
        )
        val adjustmentModels = listOf(
            exposureModel,
            contrastModel,
            saturationModel,
            whiteBalanceModel,
            vibranceModel,
            shadowModel,
            hueModel,
            sharpnessModel
        )

        return Pair(sliderGroups, adjustmentModels)
    }


     /**
      * Keeps one filter per group type. Starting empty, applying exposure (type 1) and then
      * contrast (type 0) gives types [1, 0]. Applying exposure again finds index 0 and replaces
      * that slot, so the types stay [1, 0]. Filters therefore run in the order they were first
      * applied, not list order. A new filter group is built from the whole list each time and set
      * on the preview.
      */
     fun applyFilter(currentFilter: SliderGroup) {
        val index: Int = filterTypes.indexOf(currentFilter.type)
        if (index != -1) {
            filterValues[index] = currentFilter.buildFilter()
        } else {
            filterTypes.add(currentFilter.type)
            filterValues.add(currentFilter.buildFilter())
        }
        filterGroup = GPUImageFilterGroup(filterValues)


        binding.photoView.setFilter(filterGroup)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    /**
     * Releases the preview bitmap, the back callback and the list adapter once the activity is
     * destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()
        binding.photoView.setImage(null as? Bitmap)
        backPressedCallback?.remove()
        binding.recyclerView.setAdapter(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen without running the result action.
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_done -> {
                val action = ToolResultAction(this, 2)
                val sharedPrefs = getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                var clickCount = sharedPrefs.getInt("key_click_counter", 0)
                // The counter cycles through 1, 2 and 0. A stored 2 becomes (2 + 1) % 3 = 0, which
                // is the press that shows the ad. A missing key counts as 0, so the first press
                // stores 1.
                clickCount = (clickCount + 1) % 3
                // apply() updates the in-memory preferences at once, so the re-read just below
                // already sees the new value while the disk write happens later.
                sharedPrefs.edit().putInt("key_click_counter", clickCount).apply()
                // Every third click goes through the ad helper before the action runs
                if (getSharedPreferences(
                        "photo_editor_app",
                        Context.MODE_PRIVATE
                    ).getInt("key_click_counter", 0) == 0
                ) {
                    // On this path the action is not invoked here; it is handed to the ad callback
                    // instead.
                    AdHelper.showInterstitial(this, FullScreenAdCallback(action, 1))
                } else {
                    action.invoke()
                }
                true

            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }


}
