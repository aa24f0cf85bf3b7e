/*
 * Routes callbacks from tool screens, adjustment sliders, the navigation drawer and image
 * segmentation to the screen held in target. The integer kind picks which screen type target is
 * cast to and which branch runs. The navigation and colour-adjust handlers cast target without
 * looking at kind, while onToolStateChanged and onSegmentationReady switch on it: 8 blur, 9 erase,
 * 11 mirror, 12 motion, 14 paint, 7 background, and other values fall to the ratio or neon screen.
 * Each branch reads and writes that screen's binding and fields directly, so target must be set to
 * the expected screen type before a callback fires, or the cast throws.
 */
package app.callbacks2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import app.adapters.LargeColorAdapter
import app.adapters.ResourceListAdapter
import app.adapters.ToolStateListener
import app.adjust.AdjustListener
import imaging.BitmapLoader
import app.imageutils.BitmapFileUtils
import com.google.android.material.navigation.NavigationView
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.text.MessageFormat
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.BlurToolActivity
import naveen.LovelyRose.activities.tools.EraseToolActivity
import naveen.LovelyRose.activities.tools.HslToolActivity
import naveen.LovelyRose.activities.tools.MirrorToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity
import naveen.LovelyRose.activities.tools.OptionClickHandler
import naveen.LovelyRose.activities.tools.PaintToolActivity
import naveen.LovelyRose.activities.tools.RatioToolActivity
import naveen.LovelyRose.editor.blur.BlurView
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply
import org.wysaid.nativePort.CGEImageHandler
import org.wysaid.nativePort.CGENativeLibrary
import touch.ZoomTouchListener

/**
 * Callback implementation shared by several screens and components:
 * [kind] selects the behaviour of an instance and [target] holds
 * the object it acts on.
 */
class ToolCallbackDispatcher(
    @JvmField val kind: Int,
) : ToolStateListener, AdjustListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Mutable and visible to Java callers, so the receiver can be set or replaced after
     * construction; every callback reads it at call time, and a null value makes each callback's
     * cast throw.
     */
    @JvmField
    var target: Any? = null

    /**
     * Convenience form that stores target right after the primary constructor stores kind, so the
     * dispatcher is usable at once.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /** The screen this dispatcher acts for (the saved-files list reads it as its host). */
    val host: Any?
        get() = target

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Only an else branch exists, so every kind takes this path and target must be an
        // ActivityApply whatever kind holds.
        when (kind) {
            else -> {
                // Every id counts as handled, even ids that match no branch.
                val apply = target as ActivityApply
                // Three drawer item ids each start an action from the apply screen; any other id
                // does nothing.
                when (item.getItemId()) {
                    2131362353 -> {
                        // Opens the policy page in whichever installed app handles ACTION_VIEW for
                        // that link.
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://policy-site.example/2023/06/privacypolicy.html"))
                        // NEW_TASK lets the view intent start in its own task rather than on top
                        // of the current one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // resolveActivity returns null when no installed app can handle the
                        // intent; checking first avoids ActivityNotFoundException and shows a long
                        // toast instead.
                        if (intent.resolveActivity(apply.getPackageManager()) != null) apply.startActivity(intent) else Toast.makeText(apply, "no app found", Toast.LENGTH_LONG).show()
                    }
                    2131362352 -> {
                        // Delegates to the screen's own handler, passing the flag true and the
                        // screen itself.
                        apply.handleNavAction(true, apply)
                    }
                    2131362354 -> {
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_SEND)
                        // The shared text is a string resource, a space, then a store link built
                        // from this app's package name.
                        intent.putExtra(Intent.EXTRA_TEXT, apply.getString(2131951667) + " " + "https://play.google.com/store/apps/details?id=" + apply.getPackageName())
                        intent.setType("text/plain")
                        // The chooser makes the system show its app picker; the null title leaves
                        // the platform's default title.
                        apply.startActivity(Intent.createChooser(intent, null))
                    }
                }
                return true
            }
        }
    }
    /**
     * Applies a selective-colour filter for the checked colour to a snapshot of the image view;
     * adjustment is divided by 100 for the channel values and by 200 for the filter blend.
     */
    override fun applyColorAdjust(adjustment: Float) {
        val activity = target as HslToolActivity
        val binding = activity.binding
        // Maps the checked radio button id to the colour name used inside the filter config.
        val colorName = when (binding.rgColors.getCheckedRadioButtonId()) {
            2131361937 -> "blue"
            2131362029 -> "cyan"
            2131362124 -> "green"
            2131362309 -> "magenta"
            2131362460 -> "red"
            2131362759 -> "yellow"
            else -> ""
        }
        // Example: adjustment 50 with red checked gives intensity 0.5, config @selcolor
        // red(0.5,0.5,0.5,0.5), and a blend of 50 / 200 = 0.25 at the native call.
        val intensity = adjustment / 100
        val filterConfig = "@selcolor " + colorName + "(" + intensity + "," + intensity + "," + intensity + "," + intensity + ")"
        // The first call snapshots what the view currently draws at its laid-out size; later calls
        // reuse that bitmap, so each adjustment filters the same source instead of stacking on the
        // previous result. With a width or height of 0, createBitmap throws
        // IllegalArgumentException.
        if (activity.originalBitmap == null) {
            val imageView = activity.binding.ivImage
            val bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888)
            imageView.draw(Canvas(bitmap))
            activity.originalBitmap = bitmap
        }
        activity.originalBitmap?.let {
            // Only the filtered result goes to the view; originalBitmap stays as the source for
            // the next call.
            val filtered = CGENativeLibrary.filterImage_MultipleEffects(it, filterConfig, adjustment / 200)
            activity.binding.ivImage.setImageBitmap(filtered)
        }
    }
    /**
     * Switches on kind to pick the screen and then on state to pick the tool or panel; a state a
     * branch does not list does nothing there, apart from the final invalidate in the ratio
     * branch.
     */
    override fun onToolStateChanged(state: Int) {
        when (kind) {
            8 -> {
                val activity = target as BlurToolActivity
                when (state) {
                    // State 0 runs the shared bitmap through the native image handler with a fixed
                    // blur and shows the result, passing false where state 1 passes true.
                    0 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(0)
                        val bitmap = BitmapFileUtils.getBitmap()
                        val session = filters.FilterSession.getInstance()
                        // The session is opened with begin() before the handler is created and closed
                        // with end() after the result is read.
                        session.begin()
                        val cgeImageHandler = CGEImageHandler()
                        cgeImageHandler.initWithBitmap(bitmap)
                        // MessageFormat inserts the float's string form, so the config reads @blur
                        // lerp 0.2857143.
                        cgeImageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", 0.2857143f.toString() + ""))
                        cgeImageHandler.processFilters()
                        val resultBitmap = cgeImageHandler.getResultBitmap()
                        // The result bitmap has already been read, so the handler's native
                        // resources can be freed before the session closes.
                        cgeImageHandler.release()
                        session.end()
                        // The non-null assertion throws if the handler returned no result bitmap.
                        BlurToolActivity.updatePreview(activity, resultBitmap!!, false)
                    }
                    // State 1 shows the unfiltered shared bitmap and passes true to the preview.
                    1 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(0)
                        BlurToolActivity.updatePreview(activity, BitmapFileUtils.getBitmap(), true)
                    }
                    // State 2 only switches the blur view to mode 1; nothing is redrawn here.
                    2 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(1)
                    }
                    3 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setCurrentScale(1f)
                        BitmapFileUtils.getBlurView().setMode(0)
                        // Example: with the scale just reset to 1 and the slider at 20, the brush
                        // radius becomes (20 + 10) / 1 = 30.
                        BitmapFileUtils.getBlurView().setBrushRadius((BitmapFileUtils.getBrushSlider().getValue() + 10) / BitmapFileUtils.getBlurView().getCurrentScale())
                        BitmapFileUtils.getBlurView().updateBrush()
                        BitmapFileUtils.getBlurView().refresh()
                    }
                    // State 4 resets zoom and scale, copies the view's radius back into the
                    // slider, and sets the paint stroke width to brushSize times the shared
                    // strokeScale.
                    4 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().resetZoom()
                        BitmapFileUtils.getBlurView().setCurrentScale(1f)
                        BitmapFileUtils.getBrushSlider().setValue(BitmapFileUtils.getBlurView().getBrushRadius())
                        BitmapFileUtils.getBlurView().updateBrush()
                        BitmapFileUtils.getBlurView().refresh()
                        val view = BitmapFileUtils.getBlurView()
                        view.drawPaint.strokeWidth = view.brushSize * BlurView.strokeScale
                    }
                }
            }
            9 -> {

                val activity = target as EraseToolActivity
                // States 0 to 3 select a tool with codes 1 to 4; states 0 and 3 both pass the
                // erase button view.
                when (state) {
                    0 -> {
                        val binding = activity.binding
                        binding.iErase.let { activity.selectTool(it, 1) }
                    }
                    1 -> {
                        val binding = activity.binding
                        activity.selectTool(binding.iAuto, 2)
                    }
                    2 -> {
                        val binding = activity.binding
                        activity.selectTool(binding.iLasso, 3)
                    }
                    3 -> {
                        val binding = activity.binding
                        binding.iErase.let { activity.selectTool(it, 4) }
                    }
                    // State 4 disables touch on the erase view, gives touch on the container to a
                    // zoom listener, sets mode 0 and hides the three tool buttons.
                    4 -> {
                        val view = activity.eraseView
                        view.touchEnabled = false
                        view.setOnTouchListener(null)
                        val binding = activity.binding
                        binding.touchContainer.setOnTouchListener(ZoomTouchListener(activity))
                        activity.eraseView.setMODE(0)
                        activity.eraseView.invalidate()
                        binding.iErase.setVisibility(View.GONE)
                        binding.iAuto.setVisibility(View.GONE)
                        binding.iLasso.setVisibility(View.GONE)
                    }
                    5 -> {
                        val patterns = intArrayOf(2131231111, 2131231110)
                        // Cycles patternIndex between 1 and 2: 0 or 2 gives 1 and 1 gives 2, and
                        // the array lookup below subtracts 1 to get index 0 or 1.
                        activity.patternIndex = (activity.patternIndex % 2) + 1
                        val binding = activity.binding
                        val patternView = binding.ivPattern
                        patternView.setImageBitmap(null)
                        val drawableId = patterns[activity.patternIndex - 1]
                        val w = activity.imageWidth
                        val h = activity.imageHeight
                        val rect = Rect(0, 0, w, h)
                        val paint = Paint()
                        val tileMode = Shader.TileMode.REPEAT
                        // REPEAT on both axes tiles the decoded drawable across the whole
                        // rectangle.
                        paint.setShader(BitmapShader(BitmapFactory.decodeResource(activity.getResources(), drawableId, BitmapFactory.Options()), tileMode, tileMode))
                        // The tiled bitmap is imageWidth by imageHeight, so both fields must be
                        // positive before this state arrives or createBitmap throws.
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        Canvas(bitmap).drawRect(rect, paint)
                        patternView.setImageBitmap(bitmap)
                    }
                    else -> {}
                }
            }
            11 -> {

                val activity = target as MirrorToolActivity
                when (state) {
                    // State 0 turns 3D mode off on both the screen and the mirror view, shows flat
                    // thumbnails, then lays out again at the stored view size.
                    0 -> {
                        activity.d3Mode = false
                        activity.populateThumbnails(false)
                        activity.mirror.currentMode = 0
                        activity.mirror.d3Mode = false
                        activity.mirror.relayout(activity.viewWidth, activity.viewHeight, true)
                    }
                    1 -> {
                        // State 1 turns 3D mode on for the screen and applies style 0; the mirror
                        // view's own flag is not set here.
                        activity.d3Mode = true
                        activity.populateThumbnails(true)
                        activity.applyD3Style(0)
                    }
                }
            }
            14 -> {

                val activity = target as PaintToolActivity
                val binding = activity.binding
                // State 1 selects brush type 0 and any other state selects type 1; the opacity
                // slider's current value is applied again with it.
                val brushType = if (state == 1) 0 else 1
                binding.paintView.setBrushType(brushType)
                val opacity = activity.binding.sbOpacity.getProgress()
                activity.binding.paintView.setBrushOpacity(opacity)
            }
            else -> {
                // Any kind without its own branch is treated as the ratio screen; each of states 0
                // to 5 shows one of four panels and hides the others.
                val activity = target as RatioToolActivity
                val binding = activity.binding
                val colorLayout = binding.layoutColor
                val ratioLayout = binding.layoutRatio
                val drawRecyclerView = binding.rvDraw
                val optionRecyclerView = binding.rvOptions
                when (state) {
                    0 -> {
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.VISIBLE)
                        optionRecyclerView.setVisibility(View.GONE)
                        colorLayout.setVisibility(View.GONE)
                    }
                    // Refills the screen's list with style_1 to style_29 and binds a new adapter;
                    // clearing first keeps a repeated state 1 from duplicating entries.
                    1 -> {
                        activity.styleSelected = true
                        val list = activity.styleList
                        list.clear()
                        for (i in 1..29) {
                            list.add("style_" + i)
                        }
                        activity.resourceListAdapter = ResourceListAdapter(activity, 2131231108, true, activity).apply { setItems(list) }
                        drawRecyclerView.setAdapter(activity.resourceListAdapter)
                        drawRecyclerView.setVisibility(View.VISIBLE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.GONE)
                        colorLayout.setVisibility(View.GONE)
                    }
                    // Same steps with degrade_1 to degrade_38, the adapter flag false, and
                    // styleSelected cleared.
                    2 -> {
                        activity.styleSelected = false
                        val list = activity.gradientList
                        list.clear()
                        for (i in 1..38) {
                            list.add("degrade_" + i)
                        }
                        activity.resourceListAdapter = ResourceListAdapter(activity, 2131231108, false, activity).apply { setItems(list) }
                        drawRecyclerView.setAdapter(activity.resourceListAdapter)
                        drawRecyclerView.setVisibility(View.VISIBLE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.GONE)
                        colorLayout.setVisibility(View.GONE)
                    }
                    // State 3 also hides the option title and binds a colour adapter whose click
                    // handler gets 0; state 4 passes 1 and leaves the title as it is.
                    3 -> {
                        binding.layoutOptionTitle.setVisibility(View.GONE)
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.VISIBLE)
                        colorLayout.setVisibility(View.GONE)
                        optionRecyclerView.setAdapter(LargeColorAdapter(activity, true, OptionClickHandler(binding, 0)))
                    }
                    4 -> {
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.VISIBLE)
                        colorLayout.setVisibility(View.GONE)
                        optionRecyclerView.setAdapter(LargeColorAdapter(activity, true, OptionClickHandler(binding, 1)))
                    }
                    5 -> {
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.GONE)
                        colorLayout.setVisibility(View.VISIBLE)
                    }
                }
                // Redraws the preview after every state, including ones no branch lists.
                binding.flPreview.invalidate()
            }
        }
    }
    override fun onSliderChanged(adjustment: Float) { }
    /**
     * Shows the segmentation foreground on the screen chosen by kind: 7 background, 12 motion, any
     * other neon; each branch hides the loading view last.
     */
    fun onSegmentationReady(segmentation: MLImageSegmentation) {
        when (kind) {
            7 -> {
                val foreground = segmentation.foreground
                // Also stored in a companion field, so it can be read without the screen instance.
                BackgroundToolActivity.foregroundBitmap = foreground
                val activity = target as BackgroundToolActivity
                activity.binding.ivForeground.setImageBitmap(foreground)
                // A default background asset is loaded and shown behind the cut-out.
                val background = BitmapLoader.getBitmapFromAsset(activity, "background/bg_1.webp")
                activity.binding.ivBackground.setImageBitmap(background)
                activity.binding.loadingView.setVisibility(View.GONE)
            }
            12 -> {
                val foreground = segmentation.foreground
                val activity = target as MotionToolActivity
                activity.foregroundBitmap = foreground
                val binding = activity.binding
                binding.ivForeground.setImageBitmap(foreground)
                // Motion is only marked ready and drawn with a zero offset when a foreground
                // bitmap was returned.
                if (activity.foregroundBitmap != null) {
                    activity.hasForeground = true
                    activity.updateMotion(0.0f, 0.0f)
                }
                activity.binding.loadingView.setVisibility(View.GONE)
            }
            else -> {

                val activity = target as NeonToolActivity
                activity.binding.ivForeground.setImageBitmap(segmentation.foreground)
                activity.binding.loadingView.setVisibility(View.GONE)
            }
        }
    }
}
