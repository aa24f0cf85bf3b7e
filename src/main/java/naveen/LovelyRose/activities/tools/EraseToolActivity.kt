/*
 * Lets the user erase parts of a picture over a checkerboard and returns the cut-out to the screen
 * that opened it. When the static openExtra is "Home", the picture is loaded from an image_path
 * extra once the main layout has a size; otherwise the picture is already in the companion, and
 * only the tools, seek bars and tool list are wired up. prepareBitmaps keeps an unpadded backup,
 * pads the picture with a 42dp transparent border and fits it into the canvas. On Done,
 * applyEraseMask reverses that padding and scaling on the erase view's output and masks the backup
 * with it. Results reach other screens through static fields, so the order of writes to those
 * fields matters.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.StickerIconAdapter
import app.callbacks2.ToolCallbackDispatcher
import app.dispatch.DispatchRunnable
import app.imageutils.BitmapFileUtils
import app.tabs.ImageSegmentationUtils
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.window.layout.WindowMetricsCalculator
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityEraseToolBinding
import naveen.LovelyRose.editor.PathDrawView

/**
 * Implements CoroutineScope itself, so coroutines launched on the activity use the main thread and
 * the activity's job.
 */
class EraseToolActivity : ToolbarActivity(0), CoroutineScope {
    lateinit var binding: ActivityEraseToolBinding
    var hasChanges = false
    /**
     * Height of the drawing area in pixels: the window height minus 120dp, set in setupLayout and
     * used by prepareBitmaps as the box to fit into.
     */
    var canvasHeight = 0
    /**
     * Full current window width in pixels, set together with canvasHeight.
     */
    var canvasWidth = 0
    var eraseMode = 1

    /** The background pattern shown behind the picture (1 or 2), cycled by the tool bar. */
    var patternIndex = 0

    /** The picture's size (set by prepareBitmaps) for the tool bar's pattern. */
    val imageWidth: Int
        get() = Companion.imageWidth
    val imageHeight: Int
        get() = Companion.imageHeight

    /** The tool bar (ToolCallbackDispatcher 9) picks a tool through this. */
    fun selectTool(view: View, mode: Int) = setEraseMode(view, mode)
    /**
     * lateinit: setEraseMode and the Done action read it, so it must be assigned before either
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var eraseView: PathDrawView
    /**
     * Cancelled in onDestroy; combined with Dispatchers.Main below, every launch on this activity
     * runs on the UI thread and stops with the activity.
     */
    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEraseToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupToolbar()
        // The "Home" path loads the picture from a file path; any other caller has already stored
        // the bitmap in the companion, so only the UI is set up.
        if (ToolbarActivity.openExtra == "Home") {
            val imagePath = getIntent().getStringExtra("image_path")
            var imageUri = "file:///" + imagePath
            // Read now but used only when the layout is already measured; before the first layout
            // pass both are 0.
            val rectWidth = binding.mainRel.getWidth()
            val rectHeight = binding.mainRel.getHeight()
            // Before layout, the size is unknown, so loading waits for a layout-change listener
            // instead of using the zeros read above.
            if (!binding.mainRel.isLaidOut() || binding.mainRel.isLayoutRequested()) {
                val listener =
                    LayoutChangeHandler(
                        this,
                        imageUri,
                        1
                    )
                binding.mainRel.addOnLayoutChangeListener(listener)
            } else if (rectWidth <= 0 || rectHeight <= 0) {
                // Laid out but with no area, so there is nothing to scale into: only a short toast
                // (duration 0) centred on screen (gravity 17) is shown, and nothing is loaded.
                val message = getString(R.string.msg_error_setting_image)
                val toast = Toast(this)
                toast.duration = 0
                toast.setGravity(17, 0, 0)
                val customLayout = layoutInflater.inflate(R.layout.layout_show_message, null)
                customLayout
                    .findViewById<TextView>(R.id.toast_text)!!
                    .text = message
                toast.view = customLayout
                toast.show()
            } else {
                // Passes the measured size and URI to LoadScaledEraseBitmap in a coroutine on the
                // main dispatcher; this scope is created here and is not tied to the activity's
                // job.
                CoroutineScope(Dispatchers.Main).launch {
                    LoadScaledEraseBitmap(
                        this@EraseToolActivity,
                        rectWidth,
                        rectHeight,
                        imageUri,
                    )
                }
            }
        } else {
            // setupLayout sets canvasWidth and canvasHeight and posts a delayed runnable, so both
            // sizes are known by the time that runnable runs.
            setupLayout()
            setClickListeners()
            setupToolList()
        }
        // Back presses go through an AppBackPressCallback, tagged 11, that is registered for this
        // activity's lifetime.
        onBackPressedDispatcher.addCallback(
            this,
            androidx.fragment.app.AppBackPressCallback(
                this,
                11
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupLayout() {
        // Only the exact language code "ar" counts as right-to-left; in that case the two zoom
        // icons swap, so zoom-in sits on secondImage.
        val language = Locale.getDefault().language
        val isRtl = language.equals("ar", ignoreCase = false)
        val iconRes =
            if (isRtl) R.drawable.ic_zoom_in_black_24dp else R.drawable.ic_zoom_out_black_24dp
        binding.secondImage.setImageResource(iconRes)
        val imageRes = if (isRtl) R.drawable.ic_zoom_out_black_24dp else R.drawable.ic_zoom_in_black_24dp
        binding.firstImage.setImageResource(imageRes)
        val opt = BitmapFactory.Options()
        // The canvas is the full current window width, and its height less 120dp converted to
        // pixels.
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        canvasWidth = windowMetrics.bounds.width()
        canvasHeight = windowMetrics.bounds.height() - BitmapFileUtils.dpToPx(this, 120)
        val bounds = Rect(0, 0, canvasWidth, canvasHeight)
        val paint = Paint()
        // Fills a canvas-sized bitmap by repeating the checker drawable in both directions; the
        // result is shown in thirdImage.
        val shader = BitmapShader(
            BitmapFactory.decodeResource(resources, R.drawable.background_checker, opt),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
        paint.setShader(shader)
        val bwidth = canvasWidth
        val bheight = canvasHeight
        val bitmap = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawRect(bounds, paint)
        binding.thirdImage.setImageBitmap(bitmap)
        val relLayout = binding.mainRel
        val runnable =
            DispatchRunnable(
                this,
                17
            )
        // Posted on mainRel with a 10 ms delay, so the runnable runs on the UI thread after
        // setupLayout has returned.
        relLayout.postDelayed(runnable, 10L)
    }

    fun setClickListeners() {
        binding.secondImage.setOnClickListener(
            EraseClickListener(this, 0)
        )
        binding.firstImage.setOnClickListener(
            EraseClickListener(this, 1)
        )
        binding.firstText.setOnClickListener(
            EraseClickListener(this, 2)
        )
        binding.secondText.setOnClickListener(
            EraseClickListener(this, 3)
        )
        binding.secondSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(0,
                EraseOffsetHandler(this, 0)
            )
        )
        binding.thirdSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(0,
                EraseOffsetHandler(this, 1)
            )
        )
        binding.firstSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(0,
                EraseOffsetHandler(this, 2)
            )
        )
        binding.fourthSeekBar.setOnSeekBarChangeListener(
            SeekBarCallbackAdapter(0,
                EraseOffsetHandler(this, 3)
            )
        )
        binding.fifthSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeHandler(this, 3)
        )
    }

    fun setupToolList() {
        // setHasFixedSize lets the horizontal RecyclerView skip re-measuring itself when its items
        // change.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        val newList =
            ImageSegmentationUtils.loadBottomTools(this, R.array.erase_tool_icons, R.array.erase_tool_names)
        binding.recyclerView.adapter =
            StickerIconAdapter(this, newList, ToolCallbackDispatcher(this, 9))
    }

    fun setEraseMode(view: View, mode: Int) {
        // eraseView becomes its own touch listener and mainRel's listener is removed, so drags go
        // to the erase view rather than to the container.
        eraseView.touchEnabled = true
        eraseView.setOnTouchListener(eraseView)
        eraseView.MODE = mode
        eraseView.invalidate()
        binding.mainRel.setOnTouchListener(null as View.OnTouchListener?)
        if (mode == 1 || mode == 4) {
            // Progress is the view's offset shifted by 150, so progress 150 means offset 0 and
            // offset -30 shows as 120. Modes 1 and 4 share one bar, and modes outside 1–4 leave
            // every bar unchanged.
            binding.secondSeekBar.setProgress(eraseView.offset + 150)
        } else if (mode == 2) {
            binding.thirdSeekBar.setProgress(eraseView.offset + 150)
        } else if (mode == 3) {
            binding.firstSeekBar.setProgress(eraseView.offset + 150)
        }
        // 8 is View.GONE and 0 is View.VISIBLE. All three panels are hidden first, so the passed
        // view ends up visible even when it is one of them.
        binding.secondLayout.visibility = 8
        binding.firstLayout.visibility = 8
        binding.thirdLayout.visibility = 8
        view.visibility = 0
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item)
        }
        // The erase view's output goes into the shared resultBitmap; null means there is nothing
        // to save, so the screen closes without setting a result.
        resultBitmap =
            eraseView.getFinalBitmap()
        if (resultBitmap == null) {
            finish()
            return true
        }
        // resultBitmap is read again after applyEraseMask, so deliverResult receives the masked
        // full-size composite, not the raw view output.
        try {
            applyEraseMask(resultBitmap!!)
            deliverResult(resultBitmap!!)
            return true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return true
        }
    }

    fun deliverResult(bitmap: Bitmap) {
        // For Home, the result is passed on after an interstitial ad through EraseStartAction.
        // Otherwise the bitmap is left in the static field that the calling tool reads, and
        // RESULT_OK (-1) is returned.
        if (ToolbarActivity.openExtra == "Home") {
            val action = EraseStartAction(this, bitmap)
            AdHelper.showInterstitial(this,
                FullScreenAdCallback(action, 7)
            )
        } else {
            val openExtra = ToolbarActivity.openExtra
            // "Backdrop", and any value not listed, stores nothing and only returns RESULT_OK.
            when (openExtra) {
                "Background" ->
                    BackgroundToolActivity.sharedBitmap = bitmap
                "Cutout" -> {
                    Photify.currentBitmap = bitmap
                    val intent = Intent(this, EditorImageActivity::class.java)
                    intent.putExtra("done", "done")
                    setResult(-1, intent)
                    finish()
                    // The result above carries "done"; the plain result below would replace it.
                    return
                }
                "Motion" ->
                    MotionToolActivity.sharedBitmap = bitmap
                "Neon" ->
                    NeonToolActivity.sharedBitmap = bitmap
                "Backdrop" -> {
                }
            }
            setResult(-1)
            finish()
        }
    }

    // Undoes the padding and scaling of prepareBitmaps, then masks the backup with the result
    fun applyEraseMask(maskBitmap: Bitmap) {
        // Must equal the 42dp border added by prepareBitmaps, converted to pixels at the same
        // density.
        val offset =
            (resources.displayMetrics.density * 42.0f).toInt()
        // The box is the padded size at full resolution, and the mask is fitted into it keeping
        // aspect ratio. Example: an image of 1000x800 at density 2 gives offset 84 and a 1168x968
        // box; a 584x484 mask gives h2 = 968, which is not above 968, so the mask scales to
        // 1168x968.
        var targetW = imageWidth + 2 * offset
        var targetH = imageHeight + 2 * offset
        val srcW = maskBitmap.width
        val srcH = maskBitmap.height
        if (srcW < srcH) {
            val w2 = srcW * targetH / srcH
            if (w2 > targetW) {
                targetH = targetH * targetW / w2
            } else {
                targetW = w2
            }
        } else {
            var h2 = srcH * targetW / srcW
            if (h2 > targetH) {
                targetW = targetW * targetH / h2
            } else {
                targetH = h2
            }
        }

        var prepMask = Bitmap.createScaledBitmap(maskBitmap, targetW, targetH, true)
        resultBitmap = prepMask

        // Cuts the border off: 1168x968 minus 84 on each side leaves 1000x800. createBitmap throws
        // IllegalArgumentException unless the scaled mask is larger than 2*offset in both
        // directions.
        prepMask = Bitmap.createBitmap(
            prepMask!!,
            offset,
            offset,
            resultBitmap!!.width - 2 * offset,
            resultBitmap!!.height - 2 * offset
        )
        resultBitmap = prepMask

        // A second scale lands exactly on the unpadded size, because integer rounding in the fit
        // above can leave the crop a few pixels off.
        prepMask = Bitmap.createScaledBitmap(prepMask, imageWidth, imageHeight, true)
        resultBitmap = prepMask

        // backupBitmap must already be set by prepareBitmaps, or the !! throws; the composite
        // takes the backup's size, which equals imageWidth x imageHeight.
        val resultW = backupBitmap!!.width
        val resultH = backupBitmap!!.height
        val composite = Bitmap.createBitmap(resultW, resultH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(composite)

        // Flag 1 is ANTI_ALIAS_FLAG. DST_IN keeps the backup's pixels only where the mask has
        // alpha, scaled by that alpha, so erased mask areas turn transparent while the rest keeps
        // full original resolution.
        val maskPaint = Paint(1)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        canvas.drawBitmap(backupBitmap!!, 0.0f, 0.0f, null)
        canvas.drawBitmap(resultBitmap!!, 0.0f, 0.0f, maskPaint)

        maskPaint.xfermode = null
        resultBitmap = composite
    }

    public override fun onDestroy() {
        // Stops coroutines launched through this activity's scope; the scope created in onCreate
        // is separate and is not cancelled here.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Static state shared across the tool screens: callers write the picture here, prepareBitmaps
     * transforms it, and the cut-out is read back from resultBitmap.
     */
    companion object {
        var resultBitmap: Bitmap? = null
        /**
         * Unpadded size of the picture when prepareBitmaps ran; applyEraseMask scales the mask
         * back to it.
         */
        var imageHeight = 0
        var imageWidth = 0
        /**
         * Unpadded, mutable copy made by prepareBitmaps; the final composite is cut from it.
         */
        var backupBitmap: Bitmap? = null
        /**
         * Holds the caller's picture until prepareBitmaps replaces it with the padded,
         * canvas-fitted version.
         */
        var originalBitmap: Bitmap? = null

        /** [originalBitmap] under the names the callers set it by (the picture to cut out). */
        var sourceBitmap: Bitmap?
            get() = originalBitmap
            set(value) {
                originalBitmap = value
            }
        /**
         * Like sourceBitmap, this reads and writes the single originalBitmap field, so setting any
         * alias replaces what the others return.
         */
        var inputBitmap: Bitmap?
            get() = originalBitmap
            set(value) {
                originalBitmap = value
            }
        var scaledBitmap: Bitmap?
            get() = originalBitmap
            set(value) {
                originalBitmap = value
            }
        var checkerShader: BitmapShader? = null

        /** [checkerShader] under the name the erase view reads. */
        var bitmapShader: BitmapShader?
            get() = checkerShader
            set(value) {
                checkerShader = value
            }

        // Pads the image with a transparent border, then fits it into the canvas
        fun prepareBitmaps(activity: EraseToolActivity) {
            // The copy and the padded bitmap keep the picture's own config; ARGB_8888 is used only
            // when there is no picture.
            val config = originalBitmap?.config ?: Bitmap.Config.ARGB_8888
            // copy(config, true) makes the backup a mutable bitmap separate from the padded one
            // built below.
            backupBitmap = originalBitmap?.copy(config, true)

            val offset = (42.0f * activity.resources.displayMetrics.density).toInt()
            imageWidth = originalBitmap?.width ?: 0
            imageHeight = originalBitmap?.height ?: 0

            // With no picture, both sizes stay 0, backupBitmap is null and nothing is padded.
            val src = originalBitmap ?: return
            // Example: 1000x800 at density 2 (offset 84) becomes 1168x968, with the picture drawn
            // at (84, 84).
            var prepared = Bitmap.createBitmap(
                src.width + 2 * offset,
                src.height + 2 * offset,
                config
            )

            val paddingCanvas = Canvas(prepared)
            paddingCanvas.drawColor(Color.TRANSPARENT)
            paddingCanvas.drawBitmap(src, offset.toFloat(), offset.toFloat(), null)

            // Scales when the padded bitmap overflows the canvas in either direction, or is
            // smaller in both; when one side matches the canvas exactly and the other fits inside,
            // the bitmap is left as is.
            if (prepared.width > activity.canvasWidth || prepared.height > activity.canvasHeight ||
                prepared.width < activity.canvasWidth && prepared.height < activity.canvasHeight
            ) {
                var targetW = activity.canvasWidth
                var targetH = activity.canvasHeight

                val w = prepared.width
                val h = prepared.height
                // Fits keeping aspect ratio: 1168x968 into a 1080x1800 canvas gives scaledH =
                // 968*1080/1168 = 895 with integer division, which is within 1800, so the result
                // is 1080x895.
                if (w >= h) {
                    val scaledH = h * targetW / w
                    if (scaledH > targetH) {
                        targetW = targetW * targetH / scaledH
                    } else {
                        targetH = scaledH
                    }
                } else {
                    val scaledW = w * targetH / h
                    if (scaledW > targetW) {
                        targetH = targetH * targetW / scaledW
                    } else {
                        targetW = scaledW
                    }
                }

                prepared = Bitmap.createScaledBitmap(prepared, targetW, targetH, true)
            }

            // From here on, originalBitmap is the padded, fitted picture, while imageWidth,
            // imageHeight and backupBitmap still describe the unpadded one.
            originalBitmap = prepared
        }
    }
}
