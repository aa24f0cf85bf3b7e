/*
 * Lets the user lay a texture over the current picture and choose how the two are blended. At
 * start the activity takes a shared bitmap, waits for the preview view to be laid out, and passes
 * the bitmap to a scaling coroutine. Once initEditBitmap stores the picture, it loads the first
 * bundled texture and builds one GPUImage blend filter per mode. Every overlay, whether a bundled
 * asset chosen from the list or a picked photo, goes through composeBlend. composeBlend
 * centre-crops the overlay to the picture and masks it by the picture's alpha, then updateFilter
 * blends the result on the GPU into the second image view. editBitmap, blendBitmap, resultBitmap
 * and blendMode are the shared state these steps read and write, so composeBlend has to run after
 * initEditBitmap.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import app.editor.gesture.ToolTouchListener
import imaging.BitmapLoader
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityOverlayToolBinding

class OverlayToolActivity : ToolbarActivity(0), OnResourceSelectedListener {

    lateinit var binding: ActivityOverlayToolBinding

    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Set only by initEditBitmap; if composeBlend reads it before then, the read throws, the catch
     * swallows it and no overlay is drawn.
     */
    private lateinit var editBitmap: Bitmap
    private lateinit var gpuImage: GPUImage
    /**
     * Holds the current overlay; composeBlend replaces the raw bitmap with its centre-cropped
     * copy, and updateFilter gives that copy to the filter as the second input.
     */
    private var blendBitmap: Bitmap? = null
    /**
     * Holds the picture drawn over the masked overlay; updateFilter gives it to GPUImage as the
     * first input, so it stays null until composeBlend succeeds.
     */
    private var resultBitmap: Bitmap? = null

    private lateinit var resourceListAdapter: ResourceListAdapter

    /**
     * Key into blendFilters for updateFilter; SCREEN is used until something reassigns it.
     */
    var blendMode: BlendMode = BlendMode.SCREEN
    private val resourceNames = mutableListOf<String>()
    /**
     * Filled in initEditBitmap with one filter per mode; until then updateFilter finds no entry
     * and does nothing.
     */
    private val blendFilters = mutableMapOf<BlendMode, GPUImageTwoInputFilter>()

    companion object {
        const val DEFAULT_VALUE = 0
        const val pickRequestCode = DEFAULT_VALUE

        // Has to store editBitmap and fill blendFilters before calling composeBlend, because
        // composeBlend reads the first and its updateFilter call reads the second.
        fun initEditBitmap(activity: OverlayToolActivity, bitmap: Bitmap) {
            activity.editBitmap = bitmap

            activity.binding.ivOriginal.setImageBitmap(bitmap)
            val layoutParams =
                LinearLayout.LayoutParams(bitmap.width, bitmap.height)
            activity.binding.frameLayout.layoutParams = layoutParams

            // This is the same asset the list marks at position 1, so the first overlay and the
            // highlighted item agree.
            activity.blendBitmap =
                BitmapLoader.getBitmapFromAsset(activity, "blend/blend_1.webp")

            // mode and filter instances
            activity.blendFilters[BlendMode.SCREEN] = GPUImageScreenBlendFilter()
            activity.blendFilters[BlendMode.MULTIPLY] = GPUImageMultiplyBlendFilter()
            activity.blendFilters[BlendMode.LIGHTEN] = GPUImageLightenBlendFilter()
            activity.blendFilters[BlendMode.DARKEN] = GPUImageDarkenBlendFilter()
            activity.blendFilters[BlendMode.OVERLAY] = GPUImageOverlayBlendFilter()
            activity.blendFilters[BlendMode.DODGE] = GPUImageColorDodgeBlendFilter()

            activity.composeBlend(activity.blendBitmap!!)
        }


        // Returns a new ARGB_8888 bitmap the size of bitmap1. isBitmap2Border picks the order:
        // true draws bitmap1 plainly as the destination and then bitmap2 with the mode as the
        // source, while false does the reverse. Both are drawn unscaled at 0,0, so a larger input
        // is clipped and a smaller one leaves transparent edges.
        fun blendBitmaps(
            bitmap1: Bitmap,
            bitmap2: Bitmap,
            mode: PorterDuff.Mode,
            isBitmap2Border: Boolean
        ): Bitmap {
            val resultBitmap = Bitmap.createBitmap(bitmap1.width, bitmap1.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            val porterDuffXfermode = PorterDuffXfermode(mode)
            paint.xfermode = porterDuffXfermode

            if (isBitmap2Border) {
                canvas.drawBitmap(bitmap1, 0f, 0f, null)
                canvas.drawBitmap(bitmap2, 0f, 0f, paint)
            } else {
                canvas.drawBitmap(bitmap2, 0f, 0f, null)
                canvas.drawBitmap(bitmap1, 0f, 0f, paint)
            }
            paint.xfermode = null

            return resultBitmap
        }
    }

    /**
     * Runs resultBitmap through the current mode's two-input filter, with blendBitmap as the
     * second image, and shows the rendered copy in the second image view, replacing the preview
     * composeBlend put there. A missing map entry skips everything; exceptions are caught and
     * printed.
     */
    fun updateFilter() {
        try {
            blendFilters[blendMode]?.apply {
                bitmap = blendBitmap
                gpuImage.setFilter(this)
                gpuImage.setImage(resultBitmap)
                gpuImage.requestRender()
                binding.secondImage.setImageBitmap(gpuImage.bitmapWithFilterApplied)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Fits the picture into width x height and shows it (OverlayScaleCoroutine). */
    suspend fun bitmapToEdit(bitmap: Bitmap, width: Int, height: Int) =
        coroutineScope { OverlayScaleCoroutine(bitmap, width, height, this@OverlayToolActivity)(this) }

    /** OverlayScaleCoroutine's name for initEditBitmap. */
    fun showScaledBitmap(bitmap: Bitmap) = initEditBitmap(this, bitmap)

    /** A picked picture as the overlay (the result callback's name for composeBlend). */
    fun loadOverlay(bitmap: Bitmap?) = composeBlend(bitmap)

    private fun prepareEditBitmap(bitmap: Bitmap) {
        // The target size comes from the view, so the work waits until it is laid out; a zero
        // width or height shows a centred message instead and leaves editBitmap unset.
        binding.ivOriginal.doOnLayout { view ->
            val width = view.width
            val height = view.height
            if (width > 0 && height > 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    bitmapToEdit(bitmap, width, height)
                }
            } else {
                val message = getString(R.string.no_app_found)
                val toast = Toast(this)
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(Gravity.CENTER, 0, 0)
                val toastView = layoutInflater.inflate(R.layout.layout_show_message, null)
                toastView.findViewById<TextView>(R.id.toast_text)!!.text = message
                toast.view = toastView
                toast.show()
            }
        }
    }

    private fun setupResourceList() {
        // Builds the 110 names blend_1 through blend_110; onResourceSelected maps position p to
        // blend/blend_p.webp and keeps position 0 for the picker.
        for (index in 1..110) {
            resourceNames.add("blend_$index")
        }

        resourceListAdapter = ResourceListAdapter(
            this,
            defaultIcon = R.drawable.baseline_cancel_24,
            is3d = false,
            itemListener = this@OverlayToolActivity
        )
        resourceListAdapter.setItems(resourceNames)
        binding.recyclerView.adapter = resourceListAdapter

        resourceListAdapter.setSelectedPosition(DEFAULT_VALUE + 1)
    }

    private fun setupListeners() {
        binding.firstImage.setOnTouchListener(ToolTouchListener(this, 3))

        binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 7))
        binding.tabStyle.addOnTabSelectedListener(OverlayTabListener(this))
        // Back just finishes; the callback is kept in a field so onDestroy can remove it.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)
    }

    private fun setupTabs() {
        // Created first in onCreate, so it exists before the composeBlend call in initEditBitmap
        // reaches updateFilter.
        gpuImage = GPUImage(applicationContext)

        val tabLayout = binding.tabStyle
        val tabTitles = resources.getStringArray(R.array.overlay_tab_items)
        for (tabTitle in tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle))
        }
    }

    /**
     * blendBitmap is set before the null check, so a null overlay leaves it null and stops at the
     * !! with nothing redrawn; the catch prints the exception.
     */
    fun composeBlend(overlay: Bitmap?) {
        try {
            blendBitmap = overlay
            overlay!!

            val viewWidth = editBitmap.width
            val viewHeight = editBitmap.height
            val bitmapWidth = overlay.width
            val bitmapHeight = overlay.height

            val ratioX: Float = viewWidth.toFloat() / bitmapWidth
            val ratioY: Float = viewHeight.toFloat() / bitmapHeight
            // Taking the larger ratio makes the overlay cover the picture. For example, a 1000x800
            // picture and a 500x500 overlay give ratioX 2, ratioY 1.6 and scale 2, so the target
            // is 1000x1000 at left 0, top -100, and 100 rows are cropped off the top and the
            // bottom.
            val scale = Math.max(ratioX, ratioY)

            val scaledWidth: Float = scale * bitmapWidth
            val scaledHeight: Float = scale * bitmapHeight
            val left: Float = (viewWidth - scaledWidth) / 2
            val top: Float = (viewHeight - scaledHeight) / 2

            val transformedBitmap = Bitmap.createBitmap(
                viewWidth, viewHeight, overlay.config ?: Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(transformedBitmap)
            val targetRect = RectF(
                left,
                top,
                left + scaledWidth,
                top + scaledHeight
            )
            canvas.drawBitmap(overlay, null, targetRect, null)
            // The blend filter takes the centre-cropped overlay, not the raw one (which it would stretch).
            blendBitmap = transformedBitmap

            // Masks the overlay by the picture's alpha. The inner call keeps overlay pixels where
            // the picture is transparent, with alpha To*(1-Ea), and the outer call removes those
            // from the overlay. With an opaque overlay, an opaque picture pixel keeps the overlay
            // and a transparent one gives 0.
            val roiBitmap = blendBitmaps(
                transformedBitmap,
                blendBitmaps(
                    editBitmap,
                    transformedBitmap, PorterDuff.Mode.DST_OUT, false
                ), PorterDuff.Mode.DST_OUT, true
            )

            // Draws the picture over the masked overlay, so the overlay shows only where the
            // picture is partly transparent; this becomes the filter's first input.
            resultBitmap = blendBitmaps(roiBitmap, editBitmap, PorterDuff.Mode.SRC_OVER, true)

            binding.ivOriginal.setImageBitmap(editBitmap)

            // SRC_IN keeps roiBitmap's colours only where the picture has alpha; it serves as a
            // preview until updateFilter replaces it.
            val border = blendBitmaps(editBitmap, roiBitmap, PorterDuff.Mode.SRC_IN, true)
            binding.secondImage.setImageBitmap(border)

            // Seek bar progress becomes the view's image alpha, which ImageView reads on a scale
            // of 0 to 255.
            binding.secondImage.imageAlpha = binding.seekBar.progress

            // update filter
            updateFilter()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResourceSelected(position: Int) {
        try {
            // Position 0 opens the gallery picker, and the result comes back through
            // pickImageLauncher to onImagePicked.
            if (position == 0) {
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                pickImageLauncher.launch(pickIntent)
            } else {
                // A null result here leaves composeBlend with nothing to draw.
                val bitmap = BitmapLoader.getBitmapFromAsset(this, "blend/blend_$position.webp")
                composeBlend(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the activity result API requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onImagePicked(result) }

    /**
     * Loads the picked image and blends it over the edited bitmap.
     */
    private fun onImagePicked(result: ActivityResult) {
        try {
            // A cancelled pick or an empty result returns here and leaves the current overlay in
            // place.
            val uri = result.data?.data ?: return
            // A stream that fails to decode gives null, which composeBlend stops on at its null
            // check.
            contentResolver.openInputStream(uri)?.use { composeBlend(BitmapFactory.decodeStream(it)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverlayToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        try {
            setupTabs()
            // A null shared bitmap throws here, and the catch then skips setupListeners and
            // setupResourceList.
            val bitmap = Photify.currentBitmap
            prepareEditBitmap(bitmap!!)

            setupListeners()
            setupResourceList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_result, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.resultAction -> {
                val resultAction = ToolResultAction(this, 15)
                val sharedPreferences = getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                // Starting from 0, the counter cycles 1, 2, 0 over successive taps, so every third
                // tap shows the interstitial with the result action as its callback and the other
                // taps run the action directly.
                val clickCounter = (sharedPreferences.getInt("key_click_counter", DEFAULT_VALUE) + 1) % 3
                sharedPreferences.edit().putInt("key_click_counter", clickCounter).apply()
                if (getSharedPreferences(
                        "photo_editor_app",
                        Context.MODE_PRIVATE
                    ).getInt("key_click_counter", DEFAULT_VALUE) == DEFAULT_VALUE
                ) {
                    AdHelper.showInterstitial(
                        this,
                        FullScreenAdCallback(resultAction, 15)
                    )
                } else {
                    resultAction.invoke()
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

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears the views' bitmaps, then removes the back callback and empties the filter
            // map.
            binding.ivOriginal.setImageDrawable(null)
            binding.secondImage.setImageDrawable(null)
            onBackPressedCallback?.remove()
            blendFilters.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
