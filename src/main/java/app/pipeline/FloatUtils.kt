/*
 * Gathers unrelated static helpers that the rest of the app calls. The largest reads a shared
 * library through an ElfByteChannel. It checks the ELF header and finds the dynamic segment from
 * the program headers. A first pass counts DT_NEEDED entries and finds DT_STRTAB, that address is
 * mapped to a file offset through a load segment, and a second pass reads each needed name. Every
 * read goes through readFully and readUnsignedInt on one reused 8-byte buffer. The other helpers
 * save images to shared Pictures storage via MediaStore, copy drawable state, clamp and blend
 * numbers, and probe the GL texture limit; screenWidth and screenHeight are a shared cache that
 * initScreenSize fills and getScreenSize reads.
 */
package app.pipeline

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.GLES20
import android.os.Environment
import android.os.Trace
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.facebook.drawee.drawable.TransformAwareDrawable
import com.facebook.drawee.drawable.TransformCallback
import app.drawable.DrawableProperties
import utils.AppUtils
import app.sprite.SceneNode
import com.facebook.soloader.ElfByteChannel
import okhttp3.internal.delimiterOffset
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import naveen.LovelyRose.Photify
import okhttp3.HttpUrl
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Objects
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/** What the ELF reader throws on a malformed file (SoLoader's MinElf.ElfError is package-private). */
class ElfException(message: String, kind: Int) : RuntimeException(message)

/**
 * The grab-bag of helpers the tree calls as `FloatUtils.x(...)`; the members Java calls are static.
 */
object FloatUtils {

/** The name the wallpaper screens call [initScreenSize] by. */
@JvmStatic
fun init(context: Context) = initScreenSize(context)

/** [coerceInFloat] under the name the editor's zoom calls it by. */
@JvmStatic
fun clamp(x: Float, minValue: Float, maxValue: Float): Float = coerceInFloat(x, minValue, maxValue)

/** x, or minValue when x is below it. */
@JvmStatic
fun atLeast(x: Float, minValue: Float): Float = maxFloat(x, minValue)

/**
 * Gives the same result as atLeast, under a second name.
 */
@JvmStatic
fun clampMin(x: Float, minValue: Float): Float = maxFloat(x, minValue)

/**
 * Cached default display width in pixels; 0 means it has not been measured, which makes
 * initScreenSize measure again.
 */
@JvmField
var screenWidth = 0
/**
 * Height counterpart of screenWidth; either one being 0 triggers a fresh measurement.
 */
@JvmField
var screenHeight = 0

/**
 * Reads four bytes at offset in the buffer's current byte order and masks them to an unsigned
 * value, so a stored 0xFFFFFFFF returns 4294967295 instead of -1.
 */
@Throws(IOException::class)
fun readUnsignedInt(soFile: ElfByteChannel, buffer: ByteBuffer, offset: Long): Long {
    readFully(soFile, buffer, Int.SIZE_BYTES, offset)
    return buffer.int.toLong() and 0xFFFFFFFFL
}

/**
 * Fills the first size bytes of buffer from offset, looping because a channel read may return
 * fewer bytes than asked. size must not exceed the buffer's capacity, which is 8 in the ELF
 * reader. The position is reset to 0 at the end so the caller's get reads from the start.
 */
@Throws(IOException::class)
fun readFully(soFile: ElfByteChannel, buffer: ByteBuffer, size: Int, offset: Long) {
    buffer.position(0)
    buffer.limit(size)
    var offset = offset

    while (buffer.remaining() > 0) {
        val bytesRead: Int = soFile.read(buffer, offset)
        // End of file before the buffer is full stops the loop; the remaining-bytes check below
        // then reports the truncation.
        if (bytesRead == -1) {
            break
        }
        offset += bytesRead.toLong()
    }
    if (buffer.remaining() > 0) {
        throw ElfException("ELF file truncated", 0)
    }
    buffer.position(0)
}

/**
 * Returns the DT_NEEDED names in the order they appear in the dynamic section. Throws ElfException
 * when the magic value, the dynamic segment or the string table is missing, or when the two passes
 * count different numbers of entries.
 */
@Throws(IOException::class)
fun readElfNeededLibraries(elfFile: ElfByteChannel): Array<String?> {
    var i = 0L
    val header32 = ByteBuffer.allocate(8)
    header32.order(ByteOrder.LITTLE_ENDIAN)
    // The first four bytes, read little-endian, must equal the ELF magic value; the byte order is
    // switched only after this check.
    val magic = readUnsignedInt(elfFile, header32, 0)
    if (magic != 0x464c457fL) {
        throw ElfException("file is not ELF: 0x" + java.lang.Long.toHexString(magic), 0)
    }
    // Byte 4 of the identification is the class: 1 means 32-bit, and any other value is treated as
    // 64-bit.
    readFully(elfFile, header32, 1, 4)
    val is_32_bit = (header32.get().toInt() and 0xff) == 1
    // Byte 5 is the data encoding: 2 means big-endian, and the buffer is switched so every later
    // multi-byte read follows the file.
    readFully(elfFile, header32, 1, 5)
    val isBigEndian = (header32.get().toInt() and 0xff) == 2
    if (isBigEndian) {
        header32.order(ByteOrder.BIG_ENDIAN)
    }
    // Header fields sit at different offsets for each class. The program header table offset is at
    // 28 (32-bit) or 32 (64-bit), the entry count at 44 or 56, and the entry size at 42 or 54.
    val phOff = if (is_32_bit) readUnsignedInt(elfFile, header32, 28) else {
        readFully(elfFile, header32, 8, 32)
        header32.long
    }
    var phNumSh: Long = if (is_32_bit) {
        readFully(elfFile, header32, 2, 44)
        (header32.short.toInt() and 0xffff).toLong()
    } else {
        readFully(elfFile, header32, 2, 56)
        (header32.short.toInt() and 0xffff).toLong()
    }
    readFully(elfFile, header32, 2, if (is_32_bit) 42 else 54)
    val phEntSize = header32.short.toInt() and 0xffff
    // A count of 0xffff means the real program header count does not fit here; it is kept in the
    // sh_info field of the first section header, 28 or 44 bytes into it.
    if (phNumSh == 0xffffL) {
        val shOff =
            if (is_32_bit) readUnsignedInt(elfFile, header32, 32) else {
                readFully(elfFile, header32, 8, 40)
                header32.long
            }
        phNumSh = if (is_32_bit) {
            readUnsignedInt(elfFile, header32, shOff + 28)
        } else {
            readUnsignedInt(elfFile, header32, shOff + 44)
        }
    }
    var dynamicSegmentOffset = 0L
    var pc = phOff
    // Finds the first PT_DYNAMIC (type 2) program header and keeps its file offset. The loop steps
    // by phEntSize rather than by a fixed size.
    while (i < phNumSh) {
        if (readUnsignedInt(elfFile, header32, pc) == 2L) {
            dynamicSegmentOffset = if (is_32_bit) {
                readUnsignedInt(elfFile, header32, pc + 4)
            } else {
                readFully(elfFile, header32, 8, pc + 8)
                header32.long
            }
            break
        }
        pc += phEntSize.toLong()
        i++
    }
    // Zero doubles as "not found", so a dynamic segment at file offset 0 is also rejected.
    if (dynamicSegmentOffset == 0L) {
        throw ElfException("ELF file does not contain dynamic linking information", 0)
    }
    var dynamicSectionOffset = dynamicSegmentOffset
    var numNeededLibraries = 0
    var dynamicStrtabOffset = 0L
    var dynamicStructTag: Long
    // The first pass walks the dynamic entries, 8 bytes each for 32-bit and 16 for 64-bit, up to
    // and including the DT_NULL (0) terminator. It counts DT_NEEDED (1) entries and records the
    // DT_STRTAB (5) value, which is a virtual address rather than a file offset.
    do {
        dynamicStructTag =
            if (is_32_bit) {
                readUnsignedInt(elfFile, header32, dynamicSectionOffset)
            } else {
                readFully(elfFile, header32, 8, dynamicSectionOffset)
                header32.long
            }
        if (dynamicStructTag == 1L) {
            if (numNeededLibraries == Int.MAX_VALUE) {
                // throw an exception if the counter overflows
                throw ElfException("malformed DT_NEEDED section", 0)
            }
            numNeededLibraries++
        } else if (dynamicStructTag == 5L) {
            dynamicStrtabOffset =
                if (is_32_bit) {
                    readUnsignedInt(elfFile, header32, dynamicSectionOffset + 4)
                } else {
                    readFully(elfFile, header32, 8, dynamicSectionOffset + 8)
                    header32.long
                }
        }
        dynamicSectionOffset += if (is_32_bit) 8 else 16
    } while (dynamicStructTag != 0L)
    if (dynamicStrtabOffset == 0L) {
        throw ElfException("Dynamic section string-table not found", 0)
    }
    // The string table's virtual address becomes a file offset through the PT_LOAD (type 1)
    // segment that covers it: the segment's file offset plus the distance from the segment's start
    // address. For example, vaddr 0x1000, segment offset 0x800 and DT_STRTAB 0x1200 give 0xA00.
    var strtabOffset = 0L
    pc = phOff
    for (i in 0 until phNumSh) {
        val hdrLoad = readUnsignedInt(elfFile, header32, pc)
        if (hdrLoad == 1L) {
            val vaddr = if (is_32_bit) {
                readUnsignedInt(elfFile, header32, pc + 8)
            } else {
                readFully(elfFile, header32, 8, pc + 16)
                header32.long
            }
            val offset = if (is_32_bit) {
                readUnsignedInt(elfFile, header32, pc + 20)
            } else {
                readFully(elfFile, header32, 8, pc + 40)
                header32.long
            }
            if (vaddr <= dynamicStrtabOffset && dynamicStrtabOffset < vaddr + offset) {
                strtabOffset =
                    (if (is_32_bit) {
                        readUnsignedInt(elfFile, header32, pc + 4)
                    } else {
                        readFully(elfFile, header32, 8, pc + 8)
                        header32.long
                    }) + (dynamicStrtabOffset - vaddr)
                break
            }
        }
        pc += phEntSize.toLong()
    }
    if (strtabOffset == 0L) {
        throw ElfException("did not find file offset of DT_STRTAB table", 0)
    }
    // The array is sized from the first pass, so the second pass can fill it by index.
    val result = arrayOfNulls<String>(numNeededLibraries)
    var nextNeededLibraryIndex = 0
    dynamicSectionOffset = dynamicSegmentOffset
    // The second pass walks the same entries. Each DT_NEEDED value is an offset into the string
    // table, read one byte at a time up to a zero byte; each byte becomes one char, so names are
    // read as Latin-1 text.
    do {
        dynamicStructTag =
            if (is_32_bit) {
                readUnsignedInt(elfFile, header32, dynamicSectionOffset)
            } else {
                readFully(elfFile, header32, 8, dynamicSectionOffset)
                header32.long
            }
        if (dynamicStructTag == 1L) {
            var strOffset =
                if (is_32_bit) {
                    readUnsignedInt(elfFile, header32, dynamicSectionOffset + 4)
                } else {
                    readFully(elfFile, header32, 8, dynamicSectionOffset + 8)
                    header32.long
                }
            strOffset += strtabOffset
            val b = StringBuilder()
            while (true) {
                readFully(elfFile, header32, 1, strOffset)
                val ch: Int = header32.get().toInt() and 0xff
                if (ch == 0) {
                    break
                }
                b.append(ch.toChar())
                strOffset++
            }
            result[nextNeededLibraryIndex] = b.toString()
            if (nextNeededLibraryIndex == Int.MAX_VALUE) {
                // throw an exception if the counter overflows
                throw ElfException("malformed DT_NEEDED section", 0)
            }
            nextNeededLibraryIndex++
        }
        dynamicSectionOffset += if (is_32_bit) 8 else 16
    } while (dynamicStructTag != 0L)
    if (nextNeededLibraryIndex != numNeededLibraries) {
        // the second pass found a different number of DT_NEEDED entries than the first
        throw ElfException("malformed DT_NEEDED section", 0)
    }
    return result
}

/**
 * A null drawable is ignored; only a TransformAwareDrawable also receives callbackTarget.
 */
fun setDrawableCallback(
    to: Drawable?,
    owner: Drawable.Callback?,
    callbackTarget: TransformCallback?
) {
    if (to != null) {
        to.callback = owner
        if (to is TransformAwareDrawable) {
            to.setTransformCallback(callbackTarget)
        }
    }
}

/**
 * Copies only the properties that were set. alpha is passed on unchanged, while dither and
 * filterBitmap treat 0 as false and any other set value as true.
 */
fun applyDrawableProperties(drawable: Drawable?, properties: DrawableProperties?) {
    if (drawable != null && properties != null) {
        // -1 marks a property that was never set
        val alpha = properties.alpha
        if (alpha != -1) {
            drawable.setAlpha(alpha)
        }
        if (properties.isColorFilterSet) {
            drawable.setColorFilter(properties.colorFilter)
        }
        val dither = properties.dither
        if (dither != -1) {
            drawable.setDither(dither != 0)
        }
        val filterBitmap = properties.filterBitmap
        if (filterBitmap != -1) {
            drawable.setFilterBitmap(filterBitmap != 0)
        }
    }
}

/** Starts [block] with [mainScope] as receiver; a failure while starting is passed to [t] and rethrown. */
@OptIn(InternalCoroutinesApi::class)
fun <T> runCoroutineBlocking(
    block: suspend kotlinx.coroutines.AbstractCoroutine<T>.() -> T,
    mainScope: kotlinx.coroutines.AbstractCoroutine<T>,
    t: kotlinx.coroutines.AbstractCoroutine<T>
) {
    try {
        // Creates the coroutine with t as its completion, wraps it with the interceptor from its
        // context and resumes it with Unit, so the body starts or is dispatched from here.
        block.createCoroutineUnintercepted(mainScope, t).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        t.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * Clamps value to 0..end: (-3, 10) gives 0 and (15, 10) gives 10. A negative end throws because
 * the range would be empty.
 */
fun coerceInInt(value: Int, end: Int): Int {
    if (end < 0) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $end is less than minimum 0.")
    if (value < 0) return 0
    if (value > end) return end
    return value
}

/**
 * Builds "start until endExclusive" as an inclusive range, so (2, 5) gives 2..4. An end of
 * Int.MIN_VALUE returns the empty range, because endExclusive - 1 would wrap around to
 * Int.MAX_VALUE.
 */
fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
    return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
}

/**
 * Copies the bytes of file into a new MediaStore image row under a Pictures subfolder named by a
 * string resource. Returns null when external storage is not mounted, when insert fails or when
 * AppUtils.getFilePath yields no path. If the output stream cannot be opened, nothing is copied,
 * yet a File is still returned whenever a path exists.
 */
@JvmStatic
fun copyFileToPictures(ctx: Context, file: File, imageName: String): File? {
    val state = Environment.getExternalStorageState()
    if (!(Environment.MEDIA_MOUNTED == state)) return null

    // Becomes the relative_path value in createImageContentValues and ends with a separator.
    val dir = Environment.DIRECTORY_PICTURES + File.separator + ctx.getString(2131951667) + File.separator
    val resolver = ctx.contentResolver

    // Always labelled jpeg, whatever file actually holds.
    val imageDetails = createImageContentValues("jpeg", imageName, dir)
    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetails)

    return imageUri?.let { uri ->
        val filePath = AppUtils.getFilePath(ctx, uri)
        resolver.openOutputStream(uri)?.use { output ->
            file.inputStream().use { input ->
                // Copy input stream to output stream chunk by chunk
                val buffer = ByteArray(4 * 1024) // Buffer size: 4 KB
                var byteCount: Int
                // Copies in 4 KB chunks until read returns -1; the use blocks close both streams
                // even if a write throws.
                while (input.read(buffer).also { byteCount = it } != -1) {
                    output.write(buffer, 0, byteCount)
                }
            }
            output.flush()
        }
        filePath?.let { File(it) }
    }
}

/**
 * Follows the same flow as copyFileToPictures but encodes bitmap with writeBitmap. An unsupported
 * format throws from createImageContentValues before any row is inserted.
 */
@JvmStatic
fun saveBitmapToPictures(ctx: Context, bitmap: Bitmap, format: String, imageName: String): File? {
    val state = Environment.getExternalStorageState()
    if (!(Environment.MEDIA_MOUNTED == state)) return null

    val dir = Environment.DIRECTORY_PICTURES + File.separator + ctx.getString(2131951667) + File.separator
    val resolver = ctx.contentResolver

    val imageDetails = createImageContentValues(format, imageName, dir)
    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetails)

    return imageUri?.let { uri ->
        val filePath = AppUtils.getFilePath(ctx, uri)
        resolver.openOutputStream(uri)?.use { output ->
            writeBitmap(bitmap, output, format)
        }
        filePath?.let { File(it) }
    }
}

/**
 * Format names are matched case-sensitively, and "jpg" and "jpeg" both map to JPEG. Quality 100 is
 * passed for every format; PNG is lossless and ignores it.
 */
fun writeBitmap(bitmap: Bitmap, stream: OutputStream, format: String) {
    val compressFormat = when (format) {
        "jpg" -> Bitmap.CompressFormat.JPEG
        "png" -> Bitmap.CompressFormat.PNG
        "jpeg" -> Bitmap.CompressFormat.JPEG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> throw IllegalArgumentException("Unsupported image format: $format")
    }
    bitmap.compress(compressFormat, 100, stream)
    stream.flush()
}

/**
 * The keys are the MediaStore column names for display name, MIME type and relative path. This
 * rejects the same format names that writeBitmap rejects.
 */
fun createImageContentValues(format: String, displayName: String, relativePath: String): ContentValues {
    val values = ContentValues()
    values.put("_display_name", displayName)
    val mimeType = when (format) {
        "jpg" -> "image/jpeg"
        "png" -> "image/png"
        "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        else -> throw IllegalArgumentException("Unsupported image format: $format")
    }
    values.put("mime_type", mimeType)
    values.put("relative_path", relativePath)
    return values
}

/**
 * Returns a SceneNode built from (0, 0, width, height) of the cached screen size.
 */
@JvmStatic
fun getScreenSize(context: Context): SceneNode {
    initScreenSize(context)
    return SceneNode(0.0, 0.0, screenWidth.toDouble(), screenHeight.toDouble())
}

/**
 * Measures the default display only while either cached dimension is still 0, so later size
 * changes such as rotation are not reread. Display.getSize reports the app's usable area, which
 * can leave out system bars.
 */
@JvmStatic
fun initScreenSize(context: Context) {
    if (screenHeight == 0 || screenWidth == 0) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        screenHeight = point.y
    }
}

/**
 * Copies bounds, configuration flags, level, visibility and state from one drawable to another. A
 * null argument, or copying a drawable onto itself, does nothing; visibility is set without
 * restarting animations.
 */
fun copyDrawableState(into: Drawable?, from: Drawable?) {
    if (from != null && into != null && into !== from) {
        into.bounds = from.bounds
        into.changingConfigurations = from.changingConfigurations
        into.setLevel(from.level)
        into.setVisible(from.isVisible, false)
        into.setState(from.state)
    }
}

/**
 * Formats msg only when the tag with the "TRuntime." prefix is loggable at DEBUG, so String.format
 * is skipped otherwise; msg takes exactly one argument.
 */
fun logDebugFormat(logTag: String, msg: String, arg: Any?) {
    if (Log.isLoggable("TRuntime.$logTag", Log.DEBUG)) {
        Log.d("TRuntime.$logTag", String.format(msg, arg))
    }
}

/**
 * Opens play store
 */
@JvmStatic
fun openPlayStore(context: Context) {
    // Tries the market: scheme first; if no activity handles it, the same details page is opened
    // over https instead.
    val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        context.startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        ))
    }
}

/** Suppress an exception that was thrown while another exception is already pending. */
fun addSuppressedException(receiver: Throwable, exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when an exception suppresses itself,
    // so the same instance is skipped.
    if (receiver !== exception) {
        receiver.addSuppressed(exception)
    }
}

/**
 * Coerces the value to be within the specified range, which must not be empty.
 *
 * @param minValue The inclusive lower bound of the range.
 * @param maxValue The inclusive upper bound of the range.
 * @throws IllegalArgumentException if [maxValue] is less than [minValue].
 */
public fun coerceInFloat(x: Float, minValue: Float, maxValue: Float): Float {
    if (minValue > maxValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maxValue is less than minimum $minValue.")
    return when {
        x < minValue -> minValue
        x > maxValue -> maxValue
        else -> x
    }
}

/** Picks the greater of two floats. */
@JvmStatic
public fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

/**
 * Trace.beginSection does not accept names longer than 127 characters, so longer names are cut to
 * their first 127.
 */
fun beginTraceSection(name: String) {
    val sectionName =
        if (name.length > 127) name.substring(0, 127) else name
    Trace.beginSection(sectionName)
}

/**
 * Multiplies the alpha of color by alpha and keeps the RGB bits; alpha 255 and 0 return early.
 * alpha + (alpha shr 7) maps 0..255 onto 0..256, so shifting by 8 can stand in for dividing by
 * 255. With alpha 128 and an opaque color, 255 * 129 shr 8 gives 128.
 */
fun applyColorAlpha(color: Int, alpha: Int): Int {
    if (alpha == 255) return color
    if (alpha == 0) return color and 0xffffff
    val newColor = alpha + (alpha shr 7)
    val drawAlpha = color ushr 24
    return (drawAlpha * newColor shr 8) shl 24 or (color and 0xffffff)
}

/**
 * Creates a throwaway EGL display, a 64x64 pbuffer surface and an ES 2 context, because
 * glGetIntegerv needs a current context. Returns 0 when no matching config exists; otherwise
 * everything is unbound before it is destroyed, and the display is terminated last.
 */
fun queryMaxTextureSize(): Int {
    val eglDisplay: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val eglVersion = IntArray(2)
    EGL14.eglInitialize(eglDisplay, eglVersion, 0, eglVersion, 1)

    val eglConfigAttribs: IntArray = intArrayOf(
        EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
        EGL14.EGL_LEVEL, 0,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_NONE
    )
    val eglConfigs = arrayOfNulls<EGLConfig>(1)
    val eglConfigCount = IntArray(1)
    EGL14.eglChooseConfig(
        eglDisplay,
        eglConfigAttribs,
        0,
        eglConfigs,
        0,
        eglConfigs.size,
        eglConfigCount,
        0
    )
    if (eglConfigCount[0] == 0) {
        return 0
    }

    val eglContextAttribs: IntArray = intArrayOf(
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
        EGL14.EGL_NONE
    )
    val eglConfig = eglConfigs[0]
    val eglSurfaceAttribs: IntArray = intArrayOf(
        EGL14.EGL_WIDTH, 64,
        EGL14.EGL_HEIGHT, 64,
        EGL14.EGL_NONE
    )
    val eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, eglSurfaceAttribs, 0)
    val eglContext = EGL14.eglCreateContext(
        eglDisplay,
        eglConfig,
        EGL14.EGL_NO_CONTEXT,
        eglContextAttribs,
        0
    )
    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)

    val maxTextureSize = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)

    EGL14.eglMakeCurrent(
        eglDisplay,
        EGL14.EGL_NO_SURFACE,
        EGL14.EGL_NO_SURFACE,
        EGL14.EGL_NO_CONTEXT
    )
    EGL14.eglDestroySurface(eglDisplay, eglSurface)
    EGL14.eglDestroyContext(eglDisplay, eglContext)
    EGL14.eglTerminate(eglDisplay)

    return maxTextureSize[0]
}

/**
 * Looks up name, then its backtick-quoted form. If neither exists, it throws with the cursor's
 * column names, or with "unknown" when listing them fails.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    var columnIndex = c.getColumnIndex(name)
    if (columnIndex < 0) {
        // fall back to the backtick-quoted column name
        columnIndex = c.getColumnIndex("`$name`")
        if (columnIndex < 0) {
            columnIndex = -1
        }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    val availableColumns = try {
        c.columnNames.joinToString()
    } catch (e: Exception) {
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

fun getRequestPathWithQuery(request: HttpUrl): String {
    // The path search starts just after the scheme and its "://".
    val startIndex = request.scheme.length + 3

    val url = request.toString()
    val firstSlashIndex = url.indexOf('/', startIndex)
    // The path ends at the first '?' or '#'. The fragment is dropped, and the encoded query is
    // appended after '?'.
    val lastIndex = url.delimiterOffset("?#", firstSlashIndex, url.length)
    val pathWithQuery = url.substring(firstSlashIndex, lastIndex)
    val query = request.encodedQuery
    return if (query != null) "$pathWithQuery?$query" else pathWithQuery
}

/**
 * Lists the entries under path in the asset manager. An IOException gives null, while a null
 * context, a null path or a null listing throws instead.
 */
@JvmStatic
fun listAssets(context: Context?, path: String?): ArrayList<String>? {
    return try {
        Objects.requireNonNull(context)
        val files = context!!.assets.list(path!!)
        val fileArrayList = ArrayList<String>()
        for (file in files!!) {
            fileArrayList.add(file)
        }
        fileArrayList
    } catch (e: IOException) {
        null
    }
}

/**
 * Works like listAssets but reads the assets through Photify.instance, which must already be set.
 */
@JvmStatic
fun listAppAssets(path: String?): ArrayList<String>? {
    return try {
        val files = Photify.instance!!.assets.list(path!!)
        val fileArrayList = ArrayList<String>()
        for (file in files!!) {
            fileArrayList.add(file)
        }
        fileArrayList
    } catch (e: IOException) {
        null
    }
}

/**
 * Alternates characters, starting with first, which must be as long as second or one character
 * longer: ("abc", "de") gives "adbec".
 */
fun interleave(first: String, second: String): String {
    val diff = first.length - second.length
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val stringBuilder = StringBuilder(first.length + second.length)
    for (counter in 0 until first.length) {
        stringBuilder.append(first[counter])

        if (second.length > counter) {
            stringBuilder.append(second[counter])
        }
    }
    return stringBuilder.toString()
}

/** Walks up the parents of [view]; nothing is done with them. */
fun traverseHintParents(connection: InputConnection?, info: EditorInfo, view: View) {
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

/**
 * Throws a [NullPointerException] if any of the first [count] elements of the array are null.
 */
public fun checkNotNullElements(count: Int, array: Array<out Any?>) {
    // count must not exceed array.size, or the loop throws an index error before it finds any
    // null.
    for (index in 0 until count) {
        if (array[index] == null) throw NullPointerException("at index $index")
    }
}
}
