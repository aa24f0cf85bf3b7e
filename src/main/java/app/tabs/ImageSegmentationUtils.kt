/*
 * Collects helpers for the photo tools: person segmentation with the Huawei ML Kit image
 * segmentation analyzer, blurring with CGEImageHandler, bottom-toolbar models built from resource
 * arrays, a centred error toast and readable file sizes. segmentForeground analyses asynchronously
 * and sends the outcome to callback objects, while removeBackground waits for the analyzer's
 * result. Both store the analyzer they create in segmentationAnalyzer, which the analyzer property
 * also reads and writes.
 */
package app.tabs

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import app.callbacks.CallbackDispatcher
import app.callbacks2.ToolCallbackDispatcher
import app.dispatch.ConsentInfoCallback

import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

import java.text.DecimalFormat
import java.text.MessageFormat

import kotlin.math.pow

import naveen.LovelyRose.R
import naveen.LovelyRose.model.BottomToolsModel

import org.wysaid.nativePort.CGEImageHandler

import filters.FilterSession

object ImageSegmentationUtils {
    @JvmField
    var isSegmenting = false
    @JvmField
    var segmentationAnalyzer: MLImageSegmentationAnalyzer? = null

    @JvmStatic
    fun segmentForeground(
        ctx: Activity,
        bitmap: Bitmap?,
        callback: ToolCallbackDispatcher?
    ) {
        // A null bitmap shows the error toast and starts no analysis.
        if (bitmap == null) {
            showErrorToast(ctx)
            return
        }

        // Set up the image segmentation analyzer
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(0)
            .create() 


        // Each call replaces the shared analyzer with a new one.
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)

        val frame = MLFrame.Creator().setBitmap(bitmap).create()

        segmentationAnalyzer?.let {
            val task = it.asyncAnalyseFrame(frame)
            // When the task exists, success goes to a ConsentInfoCallback and failure to a
            // CallbackDispatcher, both built with the activity.
            if(task != null) {
                task.addOnSuccessListener(ConsentInfoCallback(3, ctx, callback))
                task.addOnFailureListener(CallbackDispatcher(ctx, 9))
            }
        }
    }

    @JvmStatic
    fun applyBlur(bitmap: Bitmap, intensity: Float): Bitmap {
        // The handler's work runs between the session's begin and end, and the handler is released
        // before the session ends.
        val session = FilterSession.obtain()
        session.begin()
        val imageHandler = CGEImageHandler()
        imageHandler.initWithBitmap(bitmap)
        // Intensity is divided by 70, so 35 gives the config "@blur lerp 0.5".
        val config = MessageFormat.format("@blur lerp {0}", (intensity / 70f).toString() + "")
        imageHandler.setFilterWithConfig(config)
        imageHandler.processFilters()
        // The result is read before release. The non-null assertion throws if the handler produced
        // no bitmap.
        val bmp = imageHandler.resultBitmap
        imageHandler.release()
        session.end()
        return bmp!!
    }

    /** The blur tool's starting picture: the photo blurred at the brush's opacity (10 gives "@blur lerp 0.14"). */
    @JvmStatic
    fun applyOpacity(bitmap: Bitmap, opacity: Int): Bitmap {
        return applyBlur(bitmap, opacity.toFloat())
    }

    /** The segmentation analyzer under the name the motion and neon tools read. */
    var analyzer: MLImageSegmentationAnalyzer?
        get() = segmentationAnalyzer
        set(value) {
            segmentationAnalyzer = value
        }

    /**
     * The person cut out of the picture, at once (the caller is on a background thread): the foreground
     * with a transparent background, or null when the analyzer finds none.
     */
    @JvmStatic
    fun removeBackground(bitmap: Bitmap): Bitmap? {
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(0)
            .create()
        val segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
        segmentationAnalyzer = segmenter
        val frame = MLFrame.Creator().setBitmap(bitmap).create()
        // The results are indexed by position; only the value at index 0 is used, so any later
        // results are dropped.
        val results = segmenter.analyseFrame(frame)
        return if (results != null && results.size() > 0) results.valueAt(0)?.foreground else null
    }

    /** The same cut-out under the name the neon tool calls. */
    @JvmStatic
    fun segment(context: Context, bitmap: Bitmap): Bitmap? {
        return removeBackground(bitmap)
    }

    @JvmStatic
    fun loadBottomTools(
        ctx: Context,
        toolIcons: Int,
        toolNames: Int
    ): ArrayList<BottomToolsModel> {
        // Icons and names are read at the same index, so the names array needs at least as many
        // entries as the icons array. An icon entry with no resource gives image -1, and the typed
        // array is recycled after the loop.
        val icons = ctx.resources.obtainTypedArray(toolIcons)
        val names = ctx.resources.getStringArray(toolNames)
        val modelList = ArrayList<BottomToolsModel>(icons.length())

        for (i in 0 until icons.length()) {
            val model = BottomToolsModel().apply {
                image = icons.getResourceId(i, -1)
                name = names[i]
            }
            modelList.add(model)
        }

        icons.recycle()
        return modelList
    }

    @JvmStatic
    fun showErrorToast(activity: Activity) {
        val message = activity.resources.getString(2131952062)
        val toast = Toast(activity).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }
        val toastView = activity.layoutInflater.inflate(R.layout.layout_show_message, null)
        // Inflates a custom layout and hands its text view, the message and the toast to
        // ToastHelpers for display.
        com.google.android.gms.internal.ads.ToastHelpers.showToast(toastView.findViewById<TextView>(R.id.toast_text), message, toast, toastView)
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Sizes of zero or less give "0" with no unit, which also keeps log10 off non-positive
        // input.
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the base-1024 exponent: 1536 gives log10(1536)/log10(1024) ≈ 1.06, cut to
        // 1, so the output is 1536/1024 = 1.5, shown as "1.5 KB".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }
}
