package app.imageutils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.WindowManager
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.ump.ConsentForm
import naveen.LovelyRose.editor.blur.BlurView
import naveen.LovelyRose.views.SeekbarView
import java.io.File
import java.nio.ByteBuffer

/**
 * The functions of BitmapFileUtils.kt under the object name and the member names the rest of the tree
 * calls them by (`BitmapFileUtils.x(...)` from Kotlin and Java alike). Each one hands over to the
 * top-level function that does the work.
 */
object BitmapFileUtils {

    /** The "IDFU.data" preference read as an Int (0 when missing or not a number). */
    @JvmStatic
    fun readIntPreference(context: Context, key: String): Int = context.loadData(key)

    /**
     * Same as readIntPreference; callers use both names.
     */
    @JvmStatic
    fun getInt(context: Context, key: String): Int = context.loadData(key)

    @JvmStatic
    fun writeStringPreference(context: Context, key: String, value: String) = saveData(context, key, value)

    @JvmStatic
    fun quadraticEase(t: Double, b: Double, c: Double, d: Double): Double = easeInOutQuad(t, b, c, d)

    /**
     * Fresco must be initialized before any of its views are inflated, so call this early.
     */
    @JvmStatic
    fun initFresco(context: Context) = context.initFresco()

    /** The splash screen's window: full screen, without the status bar. */
    @JvmStatic
    fun setupWindow(activity: Activity) =
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

    /**
     * Returns whole pixels, unlike DisplayUtils.dpToPx, which returns a float.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    @JvmStatic
    fun scaleBitmapToFit(scaledWidth: Int, scaledHeight: Int, bitmap: Bitmap): Bitmap =
        app.imageutils.scaleBitmapToFit(scaledWidth, scaledHeight, bitmap)

    /**
     * Returns the BitmapFactory inSampleSize for the requested size.
     */
    @JvmStatic
    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, options: BitmapFactory.Options): Int =
        app.imageutils.calculateInSampleSize(reqWidth, reqHeight, options)

    /**
     * May return null; callers must check it before writing.
     */
    @JvmStatic
    fun createOutputPath(context: Context, directory: String, uri: Uri, extension: String): String? =
        buildOutputFilePath(context, directory, uri, extension)

    /** Decodes to exactly width x height, turned upright by the EXIF orientation (the resize tool). */
    @JvmStatic
    fun decodeScaledBitmap(context: Context, uri: Uri, width: Int, height: Int, config: Bitmap.Config): Bitmap? =
        context.decodeRotatedBitmap(uri, width, height, config)

    /** The blur tool's picture, view and brush slider. */
    @JvmStatic
    fun currentBitmap(): Bitmap = app.imageutils.getCurrentBitmap()

    /**
     * Same as currentBitmap.
     */
    @JvmStatic
    fun getBitmap(): Bitmap = app.imageutils.getCurrentBitmap()

    /**
     * internal: Java sees this name mangled with the module name.
     */
    @JvmStatic
    internal fun getBlurView(): BlurView = app.imageutils.getBlurView()

    /**
     * Same as getBlurView.
     */
    @JvmStatic
    internal fun drawingView(): BlurView = app.imageutils.getBlurView()

    @JvmStatic
    fun getBrushSlider(): SeekbarView = app.imageutils.getSizeSeekBar()

    /**
     * Same as getBrushSlider.
     */
    @JvmStatic
    fun getSizeSeekBar(): SeekbarView = app.imageutils.getSizeSeekBar()

    /** The UMP consent form when one is required; the listener hears null at once when ads may run. */
    @JvmStatic
    fun showConsentForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        activity.checkAdsConsent(listener)

    @JvmStatic
    fun checkNonNegative(value: Int) = value.checkNonNegative()

    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) = condition.checkArgument(message)

    @JvmStatic
    fun checkNotNull(value: Any?, message: String) = value.checkNotNull(message)

    /**
     * Accepts null.
     */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean = app.imageutils.isMediaStoreUri(uri)

    /** Writes the buffer's remaining bytes to the file (Glide's ByteBufferUtil). */
    @JvmStatic
    fun writeBufferToFile(buffer: ByteBuffer, file: File) = ByteBufferUtil.toFile(buffer, file)
}
