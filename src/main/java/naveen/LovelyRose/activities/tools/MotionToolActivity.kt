/*
 * Builds a motion-trail effect on a photo. onCreate loads the working bitmap and scales it to fit
 * imageViewTouch once that view has a size, then stores it as baseBitmap. drawMotionBlur copies
 * baseBitmap and draws copyCount faded copies of the cut-out overlay along the angle in
 * rotationTarget, then the overlay itself on top, and shows the result in thirdToolImage. Nothing
 * is drawn until isReady is true and an overlay is set, which the alias properties below allow
 * other callbacks to do. The toolbar's done item runs a ToolResultAction, and every third press
 * goes through an interstitial ad first.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ToolResultAction
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import app.callbacks.CallbackDispatcher
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback as AdDismissCallback
import naveen.LovelyRose.ads.AdHelper as InterstitialAdManager
import naveen.LovelyRose.databinding.ActivityMotionToolBinding
import app.rating.ActionClickListener
import app.tabs.ImageSegmentationUtils
import java.io.IOException

/**
 * Slider values, touches and the segmentation result all meet in drawMotionBlur, which redraws the
 * whole composite from scratch each time.
 */
class MotionToolActivity : ToolbarActivity(0) {
    lateinit var binding: ActivityMotionToolBinding
    /**
     * The scaled picture, never drawn on; drawMotionBlur always draws on a mutable copy, so
     * repeated redraws do not pile up trails.
     */
    var baseBitmap: Bitmap? = null
    /**
     * The cut-out drawn at (0,0) in baseBitmap's pixel space, so it must line up with baseBitmap
     * to sit on the subject.
     */
    var overlayBitmap: Bitmap? = null
    var imageMatrix: Matrix? = null
    var inverseMatrix: Matrix? = null
    var mode = 0
    /**
     * Number of trail copies; 0 or less draws only the overlay, with no trail.
     */
    @JvmField
    var copyCount = 2
    /**
     * Paint alpha from 0 to 255 for the trail copies; 200 leaves them slightly see-through, while
     * the top overlay is always drawn fully opaque.
     */
    @JvmField
    var alpha = 200
    /**
     * Overwritten with rotationTarget at the start of every drawMotionBlur, so this 30-degree
     * start value is never used for drawing.
     */
    var rotationRadians = Math.toRadians(30.0)
    /**
     * Angle in radians, read by drawMotionBlur through cos and sin.
     */
    @JvmField
    var rotationTarget = 0.0
    /**
     * Gate for drawMotionBlur; while false, touches and slider moves draw nothing.
     */
    var isReady = false
    /**
     * Kept in a field so onDestroy can remove it from the dispatcher.
     */
    lateinit var onBackPressedCallback: androidx.fragment.app.AppBackPressCallback
    /**
     * Registered as a field initializer so it exists at construction, because activity result
     * launchers have to be registered before the activity is started.
     */
    val imagePickerLauncher = registerForActivityResult(androidx.fragment.app.AppResultContract(2), CallbackDispatcher(this, 16))

    // The names the segmentation, erase and result callbacks use for the members above.

    /** The cut-out overlay. */
    var foregroundBitmap: Bitmap?
        get() = overlayBitmap
        set(value) {
            overlayBitmap = value
        }
    /**
     * Same backing field as foregroundBitmap, so a write through either name is what
     * drawMotionBlur draws.
     */
    var currentBitmap: Bitmap?
        get() = overlayBitmap
        set(value) {
            overlayBitmap = value
        }

    /** True once there is a cut-out to draw. */
    var hasForeground: Boolean
        get() = isReady
        set(value) {
            isReady = value
        }
    /**
     * Shares isReady with hasForeground; setting either one enables or disables drawing.
     */
    var hasImage: Boolean
        get() = isReady
        set(value) {
            isReady = value
        }

    /** The picture the eraser starts from, and the launcher that opens it. */
    val editBitmap: Bitmap? get() = baseBitmap
    val eraseLauncher get() = imagePickerLauncher

    /**
     * Both only redraw. The image depends on copyCount, alpha, rotationTarget and the two bitmaps,
     * not on the coordinates passed in.
     */
    fun updateMotion(touchX: Float, touchY: Float) = drawMotionBlur(touchX, touchY)
    fun resetPosition(touchX: Float, touchY: Float) = drawMotionBlur(touchX, touchY)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityMotionToolBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // One try covers both steps, so if initControls throws, the picture is never loaded
        // either.
        try {
            initControls()
            applyWhenLaidOut(com.bumptech.glide.AppHelpers.workingBitmap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fits the bitmap inside imageViewTouch. If the view has no usable layout yet, it hands the
     * bitmap to a LayoutChangeListener instead of measuring now.
     */
    fun applyWhenLaidOut(bitmap: Bitmap) {
        val view: View = binding.imageViewTouch
        // Width and height are only meaningful after a finished layout pass with no new one
        // pending.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val measuredWidth = view.width
            val measuredHeight = view.height
            if (measuredWidth > 0 && measuredHeight > 0) {
                // scales the picture to the view size off the main thread, then shows it
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val scaledBitmap = withContext(Dispatchers.Default) {
                            // The smaller ratio makes the whole picture fit. For example, a
                            // 1080x1200 view and a 2000x1000 picture give min(0.54, 1.2) = 0.54,
                            // so the result is 1080x540.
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
                        // Runs back on the main dispatcher after withContext returns, so it can
                        // touch views.
                        displayBitmap(scaledBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // A laid-out view with zero width or height shows a centred custom toast with the
                // no_app_found text instead of an image.
                val message = getString(R.string.no_app_found)
                val toast = Toast(this)
                toast.setDuration(Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val toastView = this.layoutInflater.inflate(R.layout.quotes_layout, null)
                val textView = toastView.findViewById<TextView>(R.id.wish_message)
                com.google.android.gms.internal.ads.ToastHelpers.showToast(textView, message, toast, toastView)
            }
        } else {
            // Registers a LayoutChangeListener that holds the bitmap; this method itself does
            // nothing further.
            view.addOnLayoutChangeListener(LayoutChangeListener(this, bitmap, 3))
        }
    }

    fun initControls() {
        binding.secondToolImage.setOnClickListener(ActionClickListener(this, 7))

        // count slider
        val sbCount: SeekBar = binding.sbCount
        // Slider ranges: count 0–50, rotation 0–360, opacity 0–100. Each slider reaches this
        // activity through a MotionSliderListener tagged 0, 1 or 2.
        sbCount.max = 50
        sbCount.setOnSeekBarChangeListener(SeekBarChangeListener(2, MotionSliderListener(this, 0)))
        // rotation slider
        val sbRotate: SeekBar = binding.sbRotate
        sbRotate.max = 360
        sbRotate.setOnSeekBarChangeListener(SeekBarChangeListener(2, MotionSliderListener(this, 1)))
        // opacity slider
        val sbOpacity: SeekBar = binding.sbOpacity
        sbOpacity.max = 100
        sbOpacity.setOnSeekBarChangeListener(SeekBarChangeListener(2, MotionSliderListener(this, 2)))

        // Registering with the activity as lifecycle owner ties the callback to this screen's
        // lifecycle.
        onBackPressedCallback = androidx.fragment.app.AppBackPressCallback(this, 18)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    fun displayBitmap(bitmap: Bitmap) {
        baseBitmap = bitmap
        // Sizes the container to the bitmap's exact pixel size, so layers drawn at bitmap
        // coordinates line up on screen.
        binding.imageContainer.setLayoutParams(LinearLayout.LayoutParams(bitmap.width, bitmap.height))
        binding.imageViewTouch.setScaleType(ImageView.ScaleType.FIT_CENTER)
        binding.firstToolImage.setImageBitmap(baseBitmap)
        // Adds a MotionLayoutListener on imageViewTouch's tree, given this activity and the scaled
        // bitmap.
        binding.imageViewTouch.getViewTreeObserver().addOnGlobalLayoutListener(MotionLayoutListener(this, bitmap))
    }

    fun drawMotionBlur(touchX: Float, touchY: Float) {
        // Adopts the latest slider angle on every redraw. With the default rotationTarget of 0.0,
        // the trail runs straight to the right.
        rotationRadians = rotationTarget
        if (isReady) {
            try {
                val canvas = Canvas()
                val bitmap: Bitmap? = baseBitmap
                if (bitmap != null) {
                    // A mutable ARGB_8888 copy is needed before the Canvas can draw on it, and
                    // copying keeps baseBitmap untouched.
                    val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    if (output != null) {
                        canvas.setBitmap(output)
                        // If the overlay is still null while isReady is true, this throws; the
                        // catch below logs it and the previous image stays shown.
                        val overlay = overlayBitmap!!
                        val fadedOverlay = Bitmap.createBitmap(
                            overlay.width,
                            overlay.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val fadedCanvas = Canvas(fadedOverlay)
                        val paint = Paint()
                        // The alpha is baked into a separate bitmap once, so every trail copy
                        // reuses the same faded pixels.
                        paint.setAlpha(alpha)
                        fadedCanvas.drawBitmap(overlay, 0.0f, 0.0f, paint)
                        val cos = Math.cos(rotationRadians)
                        val sin = Math.sin(rotationRadians)
                        // repeats the faded overlay along the motion direction
                        if (copyCount > 0) {
                            // 180 / copyCount is integer division before scaling by density. With
                            // copyCount 2 and density 2.0: 90 × 2 = 180 px apart; with copyCount
                            // 50: 3 × 2 = 6 px apart.
                            val step = (180 / copyCount * Resources.getSystem().displayMetrics.density).toInt()
                            // Draws the farthest copy first, so nearer copies cover farther ones.
                            for (copy in copyCount downTo 1) {
                                val offset = (step * copy).toDouble()
                                // Negating the sine moves copies upward for positive angles,
                                // because canvas y grows downward; at π/2 the trail goes straight
                                // up.
                                val x = (offset * cos + 0.0).toFloat()
                                val y = (0.0 - offset * sin).toFloat()
                                canvas.drawBitmap(fadedOverlay, x, y, null)
                            }
                        }
                        // draws the overlay itself on top
                        canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, null)
                        binding.thirdToolImage.setImageBitmap(output)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true for every event, consuming them all, and each event redraws with a fresh copy
     * of baseBitmap.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null) {
            drawMotionBlur(motionEvent.x, motionEvent.y)
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_done) {
            val doneAction = ToolResultAction(this, 13)
            val sharedPreferences: SharedPreferences = getSharedPreferences("photo_editor_app", 0)
            val edit = sharedPreferences.edit()
            // The counter cycles 1, 2, 0, so only every third done press (the one that wraps to 0)
            // shows the interstitial; the other presses finish at once.
            val newCount = (sharedPreferences.getInt("key_click_counter", 0) + 1) % 3
            edit.putInt("key_click_counter", newCount)
            edit.apply()
            // apply() updates the in-memory preferences right away, so this re-read already sees
            // newCount.
            val counter = getSharedPreferences("photo_editor_app", 0).getInt("key_click_counter", 0)
            if (counter == 0) {
                InterstitialAdManager.showInterstitial(this, AdDismissCallback(doneAction, 13))
            } else {
                doneAction.invoke()
            }
            return true
        } else if (menuItem.itemId == android.R.id.home) {
            // Sends toolbar up through the same back callbacks as the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops the shared segmentation analyzer; an IOException from stop() does not stop the
            // cleanup that follows.
            try {
                val analyzer: MLImageSegmentationAnalyzer? = ImageSegmentationUtils.analyzer
                analyzer?.stop()
            } catch (ex: IOException) {
                ex.message
            }
            imageMatrix = null
            inverseMatrix = null
            // Clearing the drawables releases the views' references to the bitmaps.
            binding.thirdToolImage.setImageDrawable(null)
            binding.imageViewTouch.setImageDrawable(null)
            // The guard is needed because initControls may have thrown before the callback was
            // assigned.
            if (::onBackPressedCallback.isInitialized) {
                onBackPressedCallback.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Held in the companion, so it outlives any single instance of this activity.
         */
        @JvmField
        var sharedBitmap: Bitmap? = null

        /** The eraser's result under the name the result callback reads. */
        var pickedBitmap: Bitmap?
            get() = sharedBitmap
            set(value) {
                sharedBitmap = value
            }
    }
}
