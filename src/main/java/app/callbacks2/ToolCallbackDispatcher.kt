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
import androidx.core.view.J_2
import androidx.core.view.i0_2
import androidx.fragment.app.O_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.adapters.OptionAdapter
import app.adapters.ResourceListAdapter
import app.adapters.ToolStateListener
import app.adjust.AdjustListener
import bitmaps.BitmapLoader
import blur.BitmapFileUtils
import com.google.android.material.navigation.NavigationView
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import i.I_2
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.text.MessageFormat
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import app.callbacks2.u_2
import n.D_2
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
import o.C0_2
import o.T0_2
import okhttp3.G_2
import org.wysaid.nativePort.CGEImageHandler
import org.wysaid.nativePort.CGENativeLibrary
import touch.ZoomTouchListener

/**
 * Callback implementation shared by several screens and components:
 * [onMethod] selects the behaviour of an instance and [target] holds
 * the object it acts on.
 */
class ToolCallbackDispatcher(
    @JvmField val onMethod: Int,
) : androidx.core.view.p_2, C0_2, n0.d_2, n2.w_2, ToolStateListener, AdjustListener, n.w_2, n.j, H1.a_2, retrofit2.k_2, s2.c_2, H1.h_2, D1.i_2 {

    @JvmField
    var target: Any? = null

    constructor(target: Any?, onMethod: Int) : this(onMethod) {
        this.target = target
    }

    /**
     * The no-argument form always uses mode 19 with a minute-based j5.f_2 as its target.
     */
    constructor() : this(19) {
        val unit = TimeUnit.MINUTES
        target = j5.f_2(unit)
    }

    private fun ignoreMenu(menu: n.l_2) { }
    override fun a(menu: n.l_2, allMenusAreClosing: Boolean) {
        // Only D_2 menus have c(false) called on their root before the callback is forwarded.
        if (menu is D_2) menu.z.k().c(false)
        (target as o.l_2).e?.a(menu, allMenusAreClosing)
    }

    override fun b(value: Any?) {
        // The bitmap is recycled in the finally block even when the target throws, so the target
        // must finish with it (or copy it) before returning; it cannot keep a reference for later
        // drawing.
        val bitmap = value as Bitmap
        try {
            (target as w2.c_2).a(bitmap)
        } finally {
            bitmap.recycle()
        }
    }
    override fun c(resultCode: Int, data: Serializable?) {
        // The data is only cast for codes 6 through 8, so a non-Throwable value there throws
        // ClassCastException before the result code is set.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }
    override fun d(value: Any?): Any? {
        val body = value as G_2
        // A null result is wrapped as an empty Optional rather than returned as null.
        return Optional.ofNullable((target as retrofit2.k_2).d(body))
    }
    override fun e(value: Any?): Int {
        val entryValue = (value as n2.j).b.O()
        return (target as n2.w_2).e(entryValue)
    }
    override fun f(menu: n.l_2): Boolean {
        val presenter = target as o.l_2
        // When the presenter's own menu opens, the presenter is not notified and false is
        // returned.
        if (menu === presenter.c) return false
        presenter.y = (menu as D_2).A.a
        return presenter.e?.f(menu) ?: false
    }
    override fun g(menu: n.l_2, item: MenuItem): Boolean {
        when (onMethod) {
            17 -> {
                val listener = (target as ActionMenuView).A ?: return false
                val toolbar = (listener as T0_2).a
                // Listeners registered on the toolbar get the first chance at the item; the T
                // callback is consulted only when none of them handles it.
                val handled = (toolbar.R.c as CopyOnWriteArrayList<*>).any { (it as O_2).a.o(item) }
                val callback = toolbar.T
                val selected = if (handled) true else if (callback != null) (callback as I_2).a.b.onMenuItemSelected(0, item) else false
                return if (selected) true else false
            }
            else -> {
                // Without a navigation listener the item is reported as not handled; with one,
                // every id counts as handled, even ids that match no branch.
                val listener = (target as NavigationView).j ?: return false
                val apply = listener as ActivityApply
                when (item.getItemId()) {
                    2131362353 -> {
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://policy-site.example/2023/06/privacypolicy.html"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The link is opened only if some activity can resolve the intent;
                        // otherwise a long toast is shown.
                        if (intent.resolveActivity(apply.getPackageManager()) != null) apply.startActivity(intent) else Toast.makeText(apply, "no app found", 1).show()
                    }
                    2131362352 -> {
                        apply.handleNavAction(true, apply)
                    }
                    2131362354 -> {
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_SEND)
                        // The shared text is the string resource followed by the store link built
                        // from this app's package name.
                        intent.putExtra(Intent.EXTRA_TEXT, apply.getString(2131951667) + " " + "https://play.google.com/store/apps/details?id=" + apply.getPackageName())
                        intent.setType("text/plain")
                        apply.startActivity(Intent.createChooser(intent, null))
                    }
                }
                return true
            }
        }
    }
    override fun get(): Any? {
        val builder = target as z1.e_2
        return builder.j.getApplicationContext().getCacheDir()
    }
    override fun h(encodedImage: u2.e_2, index: Int, qualityInfo: u2.h_2, options: o2.b_2): u2.c_2? {
        encodedImage.O()
        val decoder = target as s2.b_2
        // Formats are compared by identity, so each branch matches only the shared format
        // instances, never equal copies.
        if (encodedImage.c === com.facebook.imageformat.b_2.a) {
            val bitmapConfig = options.a
            // The decoded bitmap reference is closed in the finally block after the result is
            // built, so u2.d_2 must take its own hold on it before this returns.
            val bitmapRef = decoder.c.b(encodedImage, bitmapConfig, index)
            try {
                encodedImage.O()
                val rotationAngle = encodedImage.d
                encodedImage.O()
                val exifOrientation = encodedImage.e
                val result = u2.d_2(bitmapRef, qualityInfo, rotationAngle, exifOrientation)
                if ("is_rounded" in u2.c_2.b) {
                    result.a.put("is_rounded", false)
                }
                return result
            } finally {
                bitmapRef.close()
            }
        } else if (encodedImage.c === com.facebook.imageformat.b_2.c) {
            encodedImage.O()
            // Both dimensions must be known (not -1) before this format is decoded; otherwise the
            // input is rejected with an exception rather than decoded at a guessed size.
            if (encodedImage.f != -1) {
                encodedImage.O()
                if (encodedImage.g != -1) {
                    val staticDecoder = decoder.a
                    return if (staticDecoder != null) {
                        staticDecoder.h(encodedImage, index, qualityInfo, options)
                    } else {
                        decoder.a(encodedImage, options)
                    }
                }
            }
            throw s2.a_2("image width or height is incorrect", encodedImage)
        } else if (encodedImage.c === com.facebook.imageformat.b_2.j) {
            // Without an animated decoder, this format fails with an exception instead of falling
            // back to static decoding.
            val animatedDecoder = decoder.b ?: throw s2.a_2("Animated WebP support not set up!", encodedImage)
            return animatedDecoder.h(encodedImage, index, qualityInfo, options)
        } else if (encodedImage.c === com.facebook.imageformat.c_2.b) {
            throw s2.a_2("unknown image format", encodedImage)
        } else {
            return decoder.a(encodedImage, options)
        }
    }
    override fun applyColorAdjust(adjustment: Float) {
        val activity = target as HslToolActivity
        val binding = activity.binding
        // An unrecognised checked id leaves the color name empty.
        val colorName = when (binding.rgColors.getCheckedRadioButtonId()) {
            2131361937 -> "blue"
            2131362029 -> "cyan"
            2131362124 -> "green"
            2131362309 -> "magenta"
            2131362460 -> "red"
            2131362759 -> "yellow"
            else -> ""
        }
        // The slider value is split two ways: divided by 100 it sets the four selcolor channel
        // values, and divided by 200 it becomes the filter intensity. For example, 50 gives
        // channel values of 0.5 and an intensity of 0.25.
        val intensity = adjustment / 100
        val filterConfig = "@selcolor " + colorName + "(" + intensity + "," + intensity + "," + intensity + "," + intensity + ")"
        // The first call takes a snapshot of the view's current drawing, and every later
        // adjustment filters that same snapshot. This keeps repeated slider moves from compounding
        // on an already filtered image.
        if (activity.originalBitmap == null) {
            val imageView = activity.binding.ivImage
            // createBitmap throws if the view has not been laid out yet, because its width or
            // height is still zero.
            val bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888)
            imageView.draw(Canvas(bitmap))
            activity.originalBitmap = bitmap
        }
        activity.originalBitmap?.let {
            val filtered = CGENativeLibrary.filterImage_MultipleEffects(it, filterConfig, adjustment / 200)
            activity.binding.ivImage.setImageBitmap(filtered)
        }
    }
    override fun j(ref: H1.i_2, throwable: Throwable?) {
        (target as r2.a_2).javaClass
        val value = ref.b()
        // The type name comes from the value that was never released; a null value is reported
        // with a fixed placeholder instead.
        val typeName = if (value == null) "<value is null>" else value.javaClass.getName()
        val writer = StringWriter()
        // With no throwable, the stack section of the log line is empty.
        throwable?.printStackTrace(PrintWriter(writer))
        E1.a_2.j("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", System.identityHashCode(this), System.identityHashCode(ref), typeName, writer.toString())
    }
    override fun k() {
        (target as r2.a_2).javaClass
    }
    override fun l(menu: n.l_2, info: n.n_2) {
        (target as n.f_2).g.removeCallbacksAndMessages(menu)
    }
    override fun m(view: View, insets: i0_2): i0_2 {
        val insetsLayout = target as u_2
        if (insetsLayout.b == null) insetsLayout.b = Rect()
        // The arguments are passed in left, top, right, bottom order, so the getter calls are not
        // in alphabetical order.
        insetsLayout.b!!.set(insets.b(), insets.d(), insets.c(), insets.a())
        val presenter = (insetsLayout as NavigationView).i
        val top = insets.d()
        // The top padding is updated only when the top inset actually changes.
        if (presenter.z != top) {
            presenter.z = top
            // The top inset is applied only when there are no header children and the x flag is
            // set.
            val paddingTop = if (presenter.b.getChildCount() > 0 || !presenter.x) 0 else presenter.z
            presenter.a.setPadding(0, paddingTop, 0, presenter.a.getPaddingBottom())
        }
        // The bottom padding always follows the latest bottom inset, even when the top inset is
        // unchanged.
        presenter.a.setPadding(0, presenter.a.getPaddingTop(), 0, insets.a())
        J_2.b(presenter.b, insets)
        val impl = insets.a
        // Drawing is skipped when the insets equal the e constant or when the layout's a field is
        // null.
        insetsLayout.setWillNotDraw(impl.j().equals(J.b_2.e) || insetsLayout.a == null)
        insetsLayout.postInvalidateOnAnimation()
        // The insets are returned after c() is applied to them, instead of being passed through
        // unchanged.
        return impl.c()
    }
    override fun n(menu: n.l_2) {
        when (onMethod) {
            17 -> {
                (target as ActionMenuView).v?.n(menu)
            }
            else -> {

            }
        }
    }
    override fun o(menu: n.l_2, info: n.n_2) {
        val popup = target as n.f_2
        // Every pending callback is dropped first, whatever its token, so only the most recent
        // hover schedules a follow-up.
        popup.g.removeCallbacksAndMessages(null)
        val index = popup.i.indexOfFirst { menu === (it as n.e_2).b }
        // A menu not found in the popup list is ignored, and nothing is scheduled in that case.
        if (index == -1) return
        // The next entry is null when the menu is the last one in the list.
        val nextInfo = popup.i.getOrNull(index + 1) as n.e_2?
        val runnable = Q0.w_2(this, nextInfo, info, menu, 1)
        // The callback is tagged with the menu as its token, so a later call for the same menu can
        // cancel it through removeCallbacksAndMessages(menu); the 200 ms delay is measured on the
        // uptime clock, which stops during deep sleep.
        popup.g.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }
    override fun onToolStateChanged(state: Int) {
        when (onMethod) {
            8 -> {
                val activity = target as BlurToolActivity
                when (state) {
                    0 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(0)
                        val bitmap = BitmapFileUtils.getBitmap()
                        val session = M2.u_2.c()
                        // The session is opened with d() before the handler is created and closed
                        // with e() after the result is read.
                        session.d()
                        val cgeImageHandler = CGEImageHandler()
                        cgeImageHandler.initWithBitmap(bitmap)
                        // The fixed blur level is passed as text through MessageFormat into the
                        // filter config string.
                        cgeImageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", 0.2857143f.toString() + ""))
                        cgeImageHandler.processFilters()
                        val resultBitmap = cgeImageHandler.getResultBitmap()
                        session.e()
                        BlurToolActivity.updatePreview(activity, resultBitmap!!, false)
                    }
                    1 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(0)
                        BlurToolActivity.updatePreview(activity, BitmapFileUtils.getBitmap(), true)
                    }
                    2 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setMode(1)
                    }
                    3 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().setCurrentScale(1f)
                        BitmapFileUtils.getBlurView().setMode(0)
                        // The brush radius is the slider value plus 10, divided by the current
                        // scale; the scale was just reset to 1, so a slider value of 20 gives a
                        // radius of 30.
                        BitmapFileUtils.getBlurView().setBrushRadius((BitmapFileUtils.getBrushSlider().getValue() + 10) / BitmapFileUtils.getBlurView().getCurrentScale())
                        BitmapFileUtils.getBlurView().updateBrush()
                        BitmapFileUtils.getBlurView().refresh()
                    }
                    4 -> {
                        val companionObj = BlurToolActivity.sourceBitmap
                        BitmapFileUtils.getBlurView().resetZoom()
                        BitmapFileUtils.getBlurView().setCurrentScale(1f)
                        BitmapFileUtils.getBrushSlider().setValue(BitmapFileUtils.getBlurView().getBrushRadius())
                        BitmapFileUtils.getBlurView().updateBrush()
                        BitmapFileUtils.getBlurView().refresh()
                        val view = BitmapFileUtils.getBlurView()
                        // The stroke width is derived after the refresh, from the brush size
                        // multiplied by the shared stroke scale.
                        view.drawPaint.strokeWidth = view.brushSize * BlurView.strokeScale
                    }
                }
            }
            9 -> {

                val activity = target as EraseToolActivity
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
                    4 -> {
                        val view = activity.eraseView
                        // Touches move from the erase view to the container's zoom listener, and
                        // the erase, auto and lasso tools are hidden.
                        view.touchEnabled = false
                        view.setOnTouchListener(null)
                        val binding = activity.binding
                        binding.touchContainer.setOnTouchListener(ZoomTouchListener(activity))
                        activity.eraseView.setMODE(0)
                        activity.eraseView.invalidate()
                        val binding2 = activity.binding
                        binding2.iErase.setVisibility(View.GONE)
                        binding2.iAuto.setVisibility(View.GONE)
                        binding2.iLasso.setVisibility(View.GONE)
                    }
                    5 -> {
                        val patterns = intArrayOf(2131231111, 2131231110)
                        // Cycles patternIndex 1 -> 2 -> 1, so it always lands in 1..2 and indexes
                        // the two-entry patterns array after subtracting one; a starting value of
                        // 0 gives 1.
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
                        paint.setShader(BitmapShader(BitmapFactory.decodeResource(activity.getResources(), drawableId, BitmapFactory.Options()), tileMode, tileMode))
                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        Canvas(bitmap).drawRect(rect, paint)
                        patternView.setImageBitmap(bitmap)
                    }
                    else -> {
                        val companionObj = EraseToolActivity.sourceBitmap
                    }
                }
            }
            11 -> {

                val activity = target as MirrorToolActivity
                when (state) {
                    0 -> {
                        activity.d3Mode = false
                        activity.populateThumbnails(false)
                        activity.miror.setCurrentMode(0)
                        activity.miror.setD3Mode(false)
                        activity.miror.relayout(activity.viewWidth, activity.viewHeight, true)
                    }
                    1 -> {
                        activity.d3Mode = true
                        activity.populateThumbnails(true)
                        activity.applyD3Style(0)
                    }
                }
            }
            14 -> {

                val activity = target as PaintToolActivity
                val binding = activity.binding
                // A state of 1 selects brush type 0; every other state selects type 1. The brush
                // opacity is then reapplied from the slider.
                val brushType = if (state == 1) 0 else 1
                binding.paintView.setBrushType(brushType)
                val videoProgress = activity.binding.sbOpacity.getProgress()
                activity.binding.paintView.setBrushOpacity(videoProgress)
            }
            else -> {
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
                    1 -> {
                        activity.styleSelected = true
                        val list = activity.styleList
                        // Names are appended, not replaced, so every visit adds another 29 entries
                        // to the list.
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
                    2 -> {
                        activity.styleSelected = false
                        val list = activity.gradientList
                        // Like the style list, this adds 38 more entries to the gradient list on
                        // every visit.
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
                    3 -> {
                        binding.layoutOptionTitle.setVisibility(View.GONE)
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.VISIBLE)
                        colorLayout.setVisibility(View.GONE)
                        optionRecyclerView.setAdapter(OptionAdapter(activity, true, OptionClickHandler(binding, 0)))
                    }
                    4 -> {
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.VISIBLE)
                        colorLayout.setVisibility(View.GONE)
                        optionRecyclerView.setAdapter(OptionAdapter(activity, true, OptionClickHandler(binding, 1)))
                    }
                    5 -> {
                        drawRecyclerView.setVisibility(View.GONE)
                        ratioLayout.setVisibility(View.GONE)
                        optionRecyclerView.setVisibility(View.GONE)
                        colorLayout.setVisibility(View.VISIBLE)
                    }
                }
                // The preview is redrawn after every state, including states that match no branch.
                binding.flPreview.invalidate()
            }
        }
    }
    override fun onSliderChanged(adjustment: Float) { }
    fun onSegmentationReady(segmentation: MLImageSegmentation) {
        when (onMethod) {
            7 -> {
                val companionObj = BackgroundToolActivity.foregroundBitmap
                val foreground = segmentation.foreground
                // The segmented foreground replaces the static foreground bitmap before the views
                // are updated.
                BackgroundToolActivity.foregroundBitmap = foreground
                val activity = target as BackgroundToolActivity
                activity.binding.ivForeground.setImageBitmap(foreground)
                val background = BitmapLoader.loadFromAssets(activity, "background/bg_1.webp")
                activity.binding.ivBackground.setImageBitmap(background)
                activity.binding.loadingView.setVisibility(View.GONE)
            }
            12 -> {
                val foreground = segmentation.foreground
                val activity = target as MotionToolActivity
                activity.foregroundBitmap = foreground
                val binding = activity.binding
                binding.ivForeground.setImageBitmap(foreground)
                // The foreground can be null; in that case no motion is applied, but the loading
                // view is still hidden.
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
