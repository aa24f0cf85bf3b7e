/*
 * Top-level helpers for an image-editing screen: loading pictures from URIs at a bounded size with
 * EXIF rotation, scaling bitmaps, naming output files, setting up Fresco, keeping integer settings
 * in shared preferences and a few argument checks and easing curves. Both decode functions follow
 * the same path: read the picture's bounds from a file path (falling back to the content stream),
 * pick a target size, derive a power-of-two sample size with calculateInSampleSize, decode, draw
 * the result scaled onto a new bitmap and return a rotated copy. loadData and saveData share the
 * cached preferences field. initFresco sets initialized and imageConfig and must run before Fresco
 * views are used.
 */
package app.imageutils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View

import androidx.core.view.allViews

import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.exifinterface.media.ExifInterface

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.soloader.nativeloader.NativeLoader
import kotlin.reflect.KClass
import com.facebook.common.logging.FLog

import naveen.LovelyRose.R
import naveen.LovelyRose.activities.tools.BlurToolActivity
import naveen.LovelyRose.editor.blur.BlurView
import naveen.LovelyRose.views.SeekbarView

import com.facebook.imagepipeline.core.NativeCodeSetup
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig

import com.facebook.soloader.nativeloader.SystemDelegate
import tags.ViewTagHolder
import tracing.TraceHelper
import utils.AppUtils

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService

/**
 * Holds the drawee controller supplier built by initFresco. It stays null until that call.
 */
var imageConfig: PipelineDraweeControllerBuilderSupplier? = null
/**
 * False until Fresco has been initialized, true afterwards.
 */
@Volatile
var initialized = false

var scheduler: ScheduledExecutorService? = null

/**
 * Cached preferences handle shared by loadData and saveData. loadData reassigns it on every call,
 * and saveData fills it only while it is null.
 */
var preferences : SharedPreferences? = null

fun Drawable.setTintHelper(color: Int) = setTint(color)

/**
 * Spreads the bits of a hash code.
 */
fun scrambleHash(hashValue: Int): Int =
    ((Integer.rotateLeft((hashValue * -0x3361d2af), 15) * 0x1b873593))


/**
 * A null object is treated as hash 0, so it scrambles to 0.
 */
fun hashObject(obj: Any?) = scrambleHash(obj?.hashCode() ?: 0)

/**
 * Returns b at t = 0 and c at t = d, rising with the square of t/d. For example, b = 0, c = 10, t
 * = 1 and d = 2 gives 10 × 0.25 = 2.5.
 */
fun easeInOutQuad(t: Double, b: Double, c: Double, d: Double) = (c - b) * (t / d) * (t / d) + b

/**
 * Values are stored as strings and parsed here. A missing key reads as "0", and any text that does
 * not parse as an Int, including a stored null, also yields 0.
 */
fun Context.loadData(key: String): Int{
    preferences = getSharedPreferences("IDFU.data",Context.MODE_PRIVATE)
    return try {
        (preferences!!.getString(key,"0").toString()).toInt()
    }catch (e: Exception){
        0
    }
}


/**
 * commit() writes synchronously on the calling thread. It uses the same preferences file that
 * loadData reads.
 */
fun saveData(context: Context,key: String,value: String) {
    if(preferences == null)
    preferences = context.getSharedPreferences("IDFU.data",Context.MODE_PRIVATE)
    val editor = preferences!!.edit()
    editor.putString(key, value)
    editor.commit()
}

fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        // A supplied transform takes precedence over every type check below.
        transform != null -> append(transform(element))
        // StringBuilder appends the four characters "null" for a null String.
        element == null -> append(null as String?)
        element is CharSequence -> append(element)
        // Char is matched separately so the character itself is appended, not its numeric code.
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, options: BitmapFactory.Options):Int{
    // The pair is built as height to width, so the destructured names match outHeight and
    // outWidth. The options must already hold the bounds from a decode with inJustDecodeBounds
    // set.
    val (height: Int, width: Int) = options.run { outHeight to outWidth}
    var inSampleSize = 1

    // Pictures no larger than the request keep a sample size of 1.
    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight
            && halfWidth / inSampleSize >= reqWidth) {
            // Example: a 4000×3000 picture and a 1000×750 request give halves of 2000×1500. The
            // factor goes 1 → 2 → 4, and stops because 2000/4 = 500 < 1000. The result is 4, which
            // decodes to 1000×750.
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

// Goes through this view and all of its descendants, gives each one a tag holder if it has
// none yet and hands the stored entries on, last one first.
fun View.clearViewTags() {
    for (child in allViews) {
        // The tag key R.id.tag_unhandled_key_event_manager is the only place the holder is kept. A
        // holder created here is found again on the next call.
        var tagHolder = child.getTag(R.id.tag_unhandled_key_event_manager) as ViewTagHolder?
        if (tagHolder == null) {
            tagHolder = ViewTagHolder()
            child.setTag(R.id.tag_unhandled_key_event_manager, tagHolder)
        }
        val list = tagHolder.items
        for (index in list.lastIndex downTo 0) {
            // Handing an entry on always ends in an exception.
            (list[index] as PoolingContainerListener).onRelease()
        }
    }
}

fun Boolean.checkArgument(message: String) {
    if (!this) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Zero passes. Negative values throw without a message.
 */
inline fun Int.checkNonNegative() {
    if (this < 0) {
        throw IllegalArgumentException()
    }
}

fun Any?.checkNotNull(message: String) {
    if (this == null) {
        throw NullPointerException(message)
    }
}

fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = this.resources.displayMetrics
    // The product is truncated, not rounded. For example, 10 dp at density 2.625 gives 26.25,
    // which becomes 26 px.
    return (dp * displayMetrics.density).toInt()
}

/**
 * The receiver is the elapsed time, and the start value is fixed at 0. Example with d = 2: t = 0
 * gives 0, t = 1 gives changeInValue/2 and t = 2 gives changeInValue.
 */
fun Float.easeInOutCubic(
    changeInValue: Float,
    d: Float,
): Float{
    var t = this
    // Scaling by half the duration splits the curve at t = 1: the first half accelerates and the
    // second half decelerates.
    t /= d / 2f
    if (t < 1f) return changeInValue / 2f * t * t * t + 0f
    t -= 2f
    return changeInValue / 2f * (t * t * t + 2f) + 0f
}

fun buildOutputFilePath(
    context: Context,
    directory: String,
    uri: Uri,
    extension: String
): String? {
    val resultPath  = File(directory)
    if (!resultPath.exists()) {
        // A missing directory is created together with its parents. If creation fails, the whole
        // call returns null.
        if (!resultPath.mkdirs()) {
            return null
        }
    }

    var  displayName: String?  = null
    var isFetch = false

    // Only content URIs are queried for a display name. Query errors are printed, and the
    // path-based name is used instead.
    if (uri.scheme == "content") {
        try {
            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Get display name
                    val column: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (column != -1) {
                        displayName = cursor.getString(column)
                        isFetch =  true
                    }

                }
            } finally {
                // The cursor is closed even when reading the column throws.
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // If the URI has no path, the null is turned into the literal text "null" by toString(). A
    // null display name becomes "null" the same way.
    val fileName: String = if (isFetch) {
        displayName.toString()
    } else {
        uri.path?.let {
            it.substring(it.lastIndexOf(File.separator) + 1)
        }.toString()
    }


     // Only the last dot is stripped, so "photo.final.jpg" becomes "photo.final". A name without a
     // dot is kept whole.
     val index : Int = fileName.lastIndexOf('.')

     val nameWithoutExtension: String = if (index != -1) fileName.substring(0,  index) else fileName

    // Example: directory "/out", name "IMG_1.jpg" and extension "png" give "/out/IMG_1.png".
    return "${resultPath.absolutePath}${File.separator}$nameWithoutExtension" + ".$extension"

}


/**
 * Fits the bitmap inside the scaledWidth×scaledHeight box while keeping its aspect ratio. One side
 * always equals the box, and the other side is truncated by integer division.
 */
fun scaleBitmapToFit(
    scaledWidth: Int,
    scaledHeight: Int,
    bitmap: Bitmap
): Bitmap {

    var finalWidth = scaledWidth
    var finalHeight = scaledHeight
    val bmpWidth  = bitmap.width
    val bmpHeight = bitmap.height

    // Landscape or square example: 400×200 in a 300×300 box gives height 200×300/400 = 150, which
    // fits, so the result is 300×150.
    if (bmpWidth >= bmpHeight) {
        finalHeight = (bmpHeight * scaledWidth) / bmpWidth

        // The height overflowed, so the width is reduced instead. Example: 400×300 in a 300×200
        // box gives 225 > 200, so the width becomes 60000/225 = 266 and the result is 266×200.
        if (finalHeight > scaledHeight) {
            finalWidth  = (scaledWidth * scaledHeight) / finalHeight
            finalHeight = scaledHeight
        } else {
            finalWidth  = scaledWidth
        }
    } else {
        // Portrait example: 200×400 in a 300×100 box gives width 200×100/400 = 50, so the result
        // is 50×100.
        finalWidth = (bmpWidth * scaledHeight) / bmpHeight
        if (finalWidth > scaledWidth) {
            finalHeight = (scaledHeight * scaledWidth) / finalWidth
            finalWidth  = scaledWidth
        } else {
            finalHeight = scaledHeight
        }
    }

     return Bitmap.createScaledBitmap(bitmap, finalWidth,finalHeight, true)
}

/**
 * Reads the static field from BlurToolActivity. It has a value only once that class has set it.
 */
internal fun getBlurView(): BlurView = BlurToolActivity.blurView

fun getCurrentBitmap(): Bitmap = BlurToolActivity.sourceBitmap


@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toJavaClass() = java as Class<T>

/**
 * Maps a primitive Java class, such as int, to its boxed counterpart. Non-primitive classes are
 * returned unchanged.
 */
fun kotlin.jvm.internal.ClassBasedDeclarationContainer.toWrapperClass(): Class<*> {
    val primitiveClass = jClass
    return if (!primitiveClass.isPrimitive) {
        primitiveClass
    } else {
        when (primitiveClass.name) {
            "int"     -> Integer::class.java
            "char"    -> Character::class.java
            "long"    -> java.lang.Long::class.java
            "float"   -> java.lang.Float::class.java
            "double"  -> java.lang.Double::class.java
            "boolean" -> java.lang.Boolean::class.java
            "void"    -> Void::class.java
            "short"   -> java.lang.Short::class.java
            "byte"    -> java.lang.Byte::class.java
            else      -> primitiveClass
        }
    }
}

/**
 * Returns a bitmap that fits within reqWidth×reqHeight with its aspect ratio kept. It is rotated
 * afterwards according to EXIF, so a quarter-turn picture comes back with its sides swapped.
 */
fun Context.decodeSampledBitmap(
    uri: Uri,
    reqWidth: Float,
    reqHeight: Float,
    config: Bitmap.Config,
): Bitmap? {
    val filePath = AppUtils.getFilePath(this, uri)

    var options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    // This first pass only fills outWidth and outHeight. If the path does not decode, they stay at
    // -1 and the stream is tried instead.
    BitmapFactory.decodeFile(filePath, options)

    var finalWidth = reqWidth.toInt()
    var finalHeight = reqHeight.toInt()

    if (options.outWidth == -1 || options.outHeight == -1) {
        try {
            contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(
                    it,
                    null,
                    options
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // Neither read gave the bounds (not a picture), so there is no size to decode to.
    if (options.outWidth <= 0 || options.outHeight <= 0) return null

    val widthRatio = ((options.outWidth.toFloat()) / (options.outHeight.toFloat()))
    val reqRatio   = (reqWidth / reqHeight)

    // Only pictures larger than the request are shrunk. Smaller ones keep their native size, so
    // this path never upscales.
    if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
        when {
            widthRatio < reqRatio -> {
                finalHeight = reqHeight.toInt()
                finalWidth  = ((reqHeight / options.outHeight) * (options.outWidth)).toInt()
            }

            // Wider than the box, so the width is fixed. Example: 4000×3000 into 1080×1080 gives
            // 1080 × (1080/4000 × 3000) = 1080×810.
            widthRatio > reqRatio -> {
                finalWidth  = reqWidth.toInt()
                finalHeight = ((reqWidth / (options.outWidth)) * (options.outHeight)).toInt()
            }
            else -> {
                finalWidth  = reqWidth.toInt()
                finalHeight = reqHeight.toInt()
            }
        }
    } else {
        finalWidth = options.outWidth
        finalHeight = options.outHeight
    }

    options.run {
        // Continuing the example, the sample size for 1080×810 is 2, so the picture decodes at
        // 2000×1500.
        inSampleSize = calculateInSampleSize(finalWidth, finalHeight, this)
        inJustDecodeBounds = false
        // Supplies a reusable 16 KiB scratch buffer to the decoder.
        inTempStorage = ByteArray(16 * 1024)
    }

    var bitmap = try {
        BitmapFactory.decodeFile(filePath, options)
            ?: contentResolver.openInputStream(uri)
                .use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    val sampledBitmap = try {
        Bitmap.createBitmap(finalWidth, finalHeight, config)

    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null
    }

    if (sampledBitmap != null) {
        Canvas(sampledBitmap).apply {
            val scaleMatrix = Matrix()
            // After the full decode, outWidth and outHeight hold the sampled size, not the
            // original size. Here that gives 1080/2000 = 0.54, so the decoded bitmap exactly
            // covers the canvas.
            val scaleX      = finalWidth.toFloat() / options.outWidth
            val scaleY      = finalHeight.toFloat() / options.outHeight

            scaleMatrix.setScale(scaleX, scaleY, 0F, 0F)
            setMatrix(scaleMatrix)
            bitmap?.let { drawBitmap(it, 0F, 0F, Paint(Paint.FILTER_BITMAP_FLAG)) }

        }
        val rotateMatrix = Matrix()
        // Orientation is read from the file path only. A missing tag gives 0, and any value other
        // than 3, 6 or 8 leaves the matrix as identity.
        try {
            // EXIF orientation: 3 = 180°, 6 = 90°, 8 = 270°
            when (ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                3 -> rotateMatrix.postRotate(180F)
                6 -> rotateMatrix.postRotate(90F)
                8 -> rotateMatrix.postRotate(270F)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The matrix is applied to a copy. Quarter turns swap the sides, so 1080×810 becomes
        // 810×1080.
        return Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.width, sampledBitmap.height, rotateMatrix, true)
    }
    return null
}

/**
 * Unlike decodeSampledBitmap, the picture is stretched to exactly reqWidth×reqHeight with no
 * aspect ratio kept. reqWidth and reqHeight describe the size after rotation.
 */
fun Context.decodeRotatedBitmap(
    uri: Uri,
    reqWidth: Int,
    reqHeight: Int,
    config: Bitmap.Config
): Bitmap? {
    val filePath = AppUtils.getFilePath(this, uri)

    var finalWidth = reqWidth
    var finalHeight = reqHeight

    var options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    BitmapFactory.decodeFile(filePath, options)

    if (options.outWidth == -1 || options.outHeight == -1) {
        try {
            contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(
                    it,
                    null,
                    options
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    val orientation = try {
        // A missing tag and a read failure are both treated as orientation 1, so no rotation is
        // applied.
        ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
    } catch (e: IOException) {
        e.printStackTrace()
        1
    }

    // EXIF orientations 6 and 8 are rotated by a quarter turn, so width and height swap
    when (orientation) {
        // Example: a 1080×1920 request with orientation 6 decodes into a 1920×1080 canvas.
        // Rotating it by 90° then yields 1080×1920.
        6 -> {
            finalWidth = reqHeight
            finalHeight = reqWidth
        }

        8 -> {
            finalWidth = reqHeight
            finalHeight = reqWidth
        }
    }

    // The sample size is computed from the pre-rotation canvas size, so it matches the stored
    // pixel layout.
    options.run {
        inSampleSize = calculateInSampleSize(finalWidth, finalHeight, this)
        inJustDecodeBounds = false
        inTempStorage = ByteArray(16 * 1024)
    }

    var bitmap = try {
        BitmapFactory.decodeFile(filePath, options)
            ?: contentResolver.openInputStream(uri)
                .use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    val sampledBitmap = try {
        Bitmap.createBitmap(finalWidth, finalHeight, config)
    }catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null
    }

    // A picture that doesn't decode gives null, not a blank bitmap of the asked size.
    if (sampledBitmap != null && bitmap != null) {
        Canvas(sampledBitmap).apply {
            val scaleMatrix = Matrix()
            // Width and height are scaled independently, so any difference in aspect ratio is
            // stretched rather than letterboxed.
            val scaleX      = finalWidth.toFloat() / options.outWidth
            val scaleY      = finalHeight.toFloat() / options.outHeight

            scaleMatrix.setScale(scaleX, scaleY, 0F, 0F)
            setMatrix(scaleMatrix)
            bitmap?.let { drawBitmap(it, 0F, 0F, Paint(Paint.FILTER_BITMAP_FLAG)) }

        }
        val rotateMatrix = Matrix()
        when (orientation) {
            3 -> rotateMatrix.postRotate(180F)
            6 -> rotateMatrix.postRotate(90F)
            8 -> rotateMatrix.postRotate(270F)
        }
        return Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.width, sampledBitmap.height, rotateMatrix, true)
    }
    return null
}

fun getSizeSeekBar():SeekbarView = BlurToolActivity.seekBar

/**
 * Example: "notes" and "INSERT" give "`room_table_modification_trigger_notes_INSERT`". The
 * backticks quote the identifier for SQL.
 */
fun buildTriggerTableName(tableName: String, triggerType: String): String = "`room_table_modification_trigger_${tableName}_$triggerType`"

/**
 * Initializes Fresco: loads the native code if needed, sets up the image pipeline factory
 * and the config used by [SimpleDraweeView].
 */
fun Context.initFresco() {
    TraceHelper.traceStep()

    // A repeated call only logs a warning, if that log level is enabled, and then runs the rest of
    // the setup again.
    if (initialized) {
        if (FLog.isLoggable(5)) {
            FLog.w(
                "BitmapFileUtilsKt",
                "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
            )
        }
    } else {
        initialized = true
    }

    // Native code is switched on before the native loader is checked.
    NativeCodeSetup.setUseNativeCode(true)

    val loaderReady = NativeLoader.isInitialized()

    if (!loaderReady) {
        // make sure SO loading takes place before we init our pipeline
        TraceHelper.traceStep()
        try {
            // The static init(Context) is looked up and invoked by reflection. Any of the four
            // reflection failures falls back to a SystemDelegate loader.
            val method = NativeCodeInitializer::class.java.getMethod("init", Context::class.java)
            method.invoke(null, this)

        } catch (e: ClassNotFoundException) {
            NativeLoader.init(SystemDelegate())
        } catch (e: IllegalAccessException) {
            NativeLoader.init(SystemDelegate())
        } catch (e: InvocationTargetException) {
            NativeLoader.init(SystemDelegate())
        } catch (e: NoSuchMethodException) {
            NativeLoader.init(SystemDelegate())
        } finally {
            TraceHelper.traceStep()
        }
    }

    // The application context is captured so that the long-lived factory and supplier do not hold
    // an Activity.
    val applicationContext = applicationContext
    synchronized(ImagePipelineFactory::class.java) {
        TraceHelper.traceStep()
        val builder = ImagePipelineConfig.newBuilder(applicationContext)
        // This is the same lock as the outer block. JVM monitors are re-entrant, so the nesting
        // does not deadlock.
        synchronized(ImagePipelineFactory::class.java) {
            if (ImagePipelineFactory.hasBeenInitialized() && FLog.isLoggable(5)) {
                FLog.w(
                    ImagePipelineFactory::class.java.simpleName,
                    "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior."
                )
            }
            // A second initialization only warns, and then replaces the factory with a fresh
            // default config.
            ImagePipelineFactory.initialize(builder.build())
        }
        TraceHelper.traceStep()
    }
    TraceHelper.traceStep()
    // The supplier is built after the pipeline factory and registered globally. Each
    // SimpleDraweeView then gets its controllers from it.
    imageConfig = PipelineDraweeControllerBuilderSupplier(applicationContext)
    SimpleDraweeView.initialize(imageConfig!!)
    TraceHelper.traceStep()
    TraceHelper.traceStep()

}

/**
 * A null URI, a non-content scheme or any authority other than MediaStore's, such as a document
 * provider, all give false.
 */
fun isMediaStoreUri(uri: Uri?) = uri != null
        && uri.scheme == ContentResolver.SCHEME_CONTENT
        && uri.authority == MediaStore.AUTHORITY

fun Activity.checkAdsConsent(callback: ConsentForm.OnConsentFormDismissedListener) {
    val adsStatus = UserMessagingPlatform.getConsentInformation(this).canRequestAds()
    // When ads can already be requested, the callback runs at once with a null form error, and no
    // form is loaded.
    if (adsStatus) callback.onConsentFormDismissed(null)
    else {
        // The consent platform decides whether a form is shown. The callback runs when it is
        // dismissed or when no form is required.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, callback)
    }
}

fun Configuration.selectTypeface(originalTypeface: Typeface?): Typeface? {
    // Below API 31 nothing is adjusted and null is returned, as it is for the unset and zero
    // adjustments below.
    if (Build.VERSION.SDK_INT < 31) return null
    // Int.MAX_VALUE marks an undefined adjustment, and 0 means no change. Both mean the caller
    // keeps the original typeface.
    if (fontWeightAdjustment == Int.MAX_VALUE || fontWeightAdjustment == 0) {
        return null
    }
    if (originalTypeface == null) {
        return null
    }
    // Example: weight 400 with an adjustment of 300 gives 700. The sum is passed to AppUtils.clamp
    // with bounds 1 and 1000.
    val newWeight = AppUtils.clamp(originalTypeface.weight + fontWeightAdjustment, 1, 1000)
    val newItalic = originalTypeface.isItalic
    return Typeface.create(originalTypeface, newWeight, newItalic)
}

/**
 * The comparison is case-sensitive, so every other string, including "get", returns true.
 */
fun String.requiresRequestBody() = !(this == "GET" || this == "HEAD")
