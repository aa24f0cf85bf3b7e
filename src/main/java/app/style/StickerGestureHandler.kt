/*
 * Gathers many unrelated callback interfaces into one class, and the constant kind fixed at
 * construction selects what several overrides do: the sticker touch and scale-rotate handlers, the
 * object returned by get, and the collection returned by construct. The companion holds standalone
 * helpers: a matrix-mapped view translation, an optional stroke paint, a style-resource factory, a
 * lazily created shared instance, and an input-method helper that deletes text around the caret
 * only where emoji spans are involved. The matrix-changing gesture branches reset the layout's
 * moveMatrix to downMatrix before applying it to the handled sticker, so each move event starts
 * from the pose captured at touch-down. loadLibrary works with SoLoader's shared read/write lock,
 * version counter and set of loaded library names.
 */
package app.style

import pipeline.PipelineConfig
import com.facebook.common.logging.FLog
import com.facebook.common.references.CloseableReference
import com.facebook.common.references.SharedReference
import defaults.DefaultHolder
import stickerview.BaseRelativeLayout
import stickers.ImageSticker
import state.DefaultState
import imageload.Key
import androidx.emoji2.text.EmojiSpan
import app.imageutils.BitmapFileUtils
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import operations.OperationCallbacks
import events.StickerLifecycle
import watermark.WatermarkController
import loader.LibraryLoader
import naveen.LovelyRose.activities.screens.EditorCallbacks

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import loader.SoLoaderState as SoLoader
import com.google.gson.internal.ObjectConstructor

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.reflect.KClass

/**
 * The kind value is read by the when blocks in onTouchSticker, onStickerScaleRotate, get and
 * construct; any value without its own branch takes the else branch there.
 */
class StickerGestureHandler(@JvmField val kind: Int) : GestureCallbacks,
    CloseableReference.LeakHandler,
    OperationCallbacks,
    StickerLifecycle, ViewModelProvider.Factory,
    WatermarkController,
    LibraryLoader,
    ObjectConstructor<Any> {
    /**
     * Builds an instance with kind 25 and only checks that every inset is non-negative. No when
     * block below has a branch for 25, so this instance takes each else branch.
     */
    constructor(
        backgroundColor: ColorStateList?,
        textColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int,
        shapeModel: ShapeAppearanceModel,
        insets: Rect
    ) : this(
        25
    ) {
        // The inset checks run in the order left, top, right, bottom, and the first negative side
        // stops construction.
        BitmapFileUtils.checkNonNegative(insets.left)
        BitmapFileUtils.checkNonNegative(insets.top)
        BitmapFileUtils.checkNonNegative(insets.right)
        BitmapFileUtils.checkNonNegative(insets.bottom)
    }

    companion object {
        @JvmField
        var instance: StickerGestureHandler? = null

        @JvmField
        var alternateInstance: StickerGestureHandler? = null

        @JvmField
        var backupInstance: StickerGestureHandler? = null

        @JvmField
        var extraInstance: StickerGestureHandler? = null

        @JvmStatic
        fun applyTranslation(view: View, dx: Float, dy: Float) {
            // Map the offset through the view's matrix before moving it
            val vector = floatArrayOf(dx, dy)
            // mapVectors applies the matrix without its translation part. For example, with a 90
            // degree rotation and no scale, an offset of (10, 0) becomes (0, 10) before it is
            // added to the current translation.
            view.matrix.mapVectors(vector)
            view.translationX = view.translationX + vector[0]
            view.translationY = view.translationY + vector[1]
        }

        /**
         * Returns a stroke-style, anti-aliased paint only for a positive thickness. A thickness of
         * 0, a negative value or NaN fails the test and gives null, so callers must handle the
         * null case as "draw no outline".
         */
        @JvmStatic
        fun getNewPaint(thickness: Float, color: Int): Paint? {
            val paint: Paint?
            if (thickness > 0.0f) {
                paint = Paint()
                paint.color = color
                paint.strokeWidth = thickness
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true
            } else {
                paint = null
            }
            return paint
        }

        /**
         * Reads insets, colors, stroke width and shape ids from the MaterialCalendarItem styleable
         * at fixed indexes. A styleResId of 0 is rejected before the attributes are read.
         */
        @JvmStatic
        fun fromStyle(context: Context, styleResId: Int): StickerGestureHandler {
            BitmapFileUtils.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val array = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem)
            // The indexes 0, 2, 1 and 3 are read in this order into left, top, right and bottom,
            // and a missing attribute gives 0.
            val insetLeft = array.getDimensionPixelOffset(0, 0)
            val insetTop = array.getDimensionPixelOffset(2, 0)
            val insetRight = array.getDimensionPixelOffset(1, 0)
            val insetBottom = array.getDimensionPixelOffset(3, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            val backgroundColor = MaterialResources.getColorStateList(context, array, 4)
            val textColor = MaterialResources.getColorStateList(context, array, 9)
            val strokeColor = MaterialResources.getColorStateList(context, array, 7)
            val strokeWidth = array.getDimensionPixelSize(8, 0)
            val shapeModel = ShapeAppearanceModel.builder(
                context,
                array.getResourceId(5, 0),
                array.getResourceId(6, 0),
            ).build()
            // The typed array is recycled only after every value has been copied out. Reading from
            // it after recycle is not allowed.
            array.recycle()
            return StickerGestureHandler(backgroundColor, textColor, strokeColor, strokeWidth, shapeModel, insets)
        }

        /**
         * Lazily creates the shared instance with kind 0. The method is synchronized, so
         * concurrent first calls still create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): StickerGestureHandler {
            if (instance == null) {
                instance = StickerGestureHandler(0)
            }
            return instance!!
        }

        /**
         * Deletes beforeLength units before and afterLength units after a collapsed caret, but
         * only when an EmojiSpan lies in that range. It returns true only when it deleted text.
         */
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a caret is handled: a missing selection, or one where start and end differ,
            // returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Walk back over whole code points; -1 marks a broken surrogate pair
                start = -1
                // Each full code point counts as one unit. For "a" followed by a two-char emoji
                // with the caret at 3 and beforeLength 1, the walk reads the low surrogate at 2,
                // then the high surrogate at 1, and start becomes 1.
                var remainingBefore = max(beforeLength, 0)
                if (selectionStart >= 0 && editable.length >= selectionStart && remainingBefore >= 0) {
                    var index = selectionStart
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running past index 0 while a low surrogate still lacks its high half
                            // leaves start at -1.
                            start = if (waitingForHighSurrogate) -1 else 0
                            break
                        }
                        val c = editable[index]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            remainingBefore--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate met with no low surrogate after it is unpaired, so
                            // the walk stops with start still -1 and the method returns false.
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }
                // Walk forward over whole code points in the same way
                end = -1
                var remainingAfter = max(afterLength, 0)
                val length = editable.length
                if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text right after a high surrogate leaves end at
                        // -1 and causes a false return. Otherwise end is clamped to the text
                        // length.
                        if (index >= length) {
                            if (!waitingForLowSurrogate) {
                                end = length
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            remainingAfter--
                            index++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            // A low surrogate with no high surrogate before it is unpaired, so end
                            // stays -1.
                            break
                        } else {
                            index++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In UTF-16 units the range is only clamped. A caret at 5 with beforeLength 2 and
                // afterLength 1 in 5 chars gives start 3 and end 5.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // Deletion happens only when an EmojiSpan touches the range. Each such span widens
            // the range to cover itself fully, so a span is never left half-deleted. With no such
            // span the method returns false and leaves the text alone.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = min(spanStart, start)
                    end = max(spanEnd, end)
                }
                // Span bounds can reach outside the computed range, so the final bounds are
                // clamped to the text again before deleting.
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                // The deletion is wrapped in a batch edit so that the input connection treats the
                // removal as one change.
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }
    }

    /**
     * Creates the ViewModel through its public or private no-argument constructor. Only the three
     * listed reflection failures are wrapped in RuntimeException; other exceptions pass through
     * unchanged.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /**
     * No file is ever resolved for a key.
     */
    override fun resolveFile(key: Key): File? {
        return null
    }

    /**
     * The touch behavior depends on kind: 6 re-applies a rotation, 7 opens the editor, and every
     * other kind reports that zooming finished.
     */
    override fun onTouchSticker(layout: BaseRelativeLayout, event: MotionEvent) {
        when (kind) {
            6 -> {
                val moveMatrix = layout.moveMatrix
                // moveMatrix is reset to downMatrix first, so repeated move events do not build up
                // rotation.
                moveMatrix.set(layout.downMatrix)
                val currentSticker = layout.currentSticker
                if (currentSticker != null) {
                    val stickerMatrix = currentSticker.matrix
                    val values = currentSticker.matrixValues
                    stickerMatrix.getValues(values)
                    val skew = values[1].toDouble()
                    stickerMatrix.getValues(values)
                    // The two negations cancel out, so the angle is the degrees of
                    // atan2(values[1], values[0]). values[0]=1 and values[1]=0 give 0, and
                    // values[0]=0 and values[1]=1 give 90, which rotates about midPoint.
                    val rotation = -Math.toDegrees(-atan2(skew, values[0].toDouble())).toFloat()
                    val midPoint = layout.midPoint
                    moveMatrix.postRotate(rotation, midPoint.x, midPoint.y)
                }
                val sticker = layout.handlingSticker
                if (sticker != null) {
                    // The rotation is read from currentSticker but applied to handlingSticker. If
                    // handlingSticker is null, the computed matrix is left unused.
                    sticker.setMatrix(moveMatrix)
                }
            }

            7 -> {
                val editListener = layout.editListener
                if (editListener != null) {
                    (editListener as EditorCallbacks).editSticker(layout.handlingSticker!!)
                }
            }

            else -> {
                layout.run {
                    if (onStickerOperationListener != null) {
                        // currentSticker is force-unwrapped whenever a listener is set.
                        onStickerOperationListener!!.onStickerZoomFinished(currentSticker!!)
                    }
                }
            }
        }
    }

    override fun onReset(key: Key, config: PipelineConfig) {

    }

    /**
     * The extras are ignored, and creation falls back to the reflective no-argument path.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        return create(modelClass)
    }

    /**
     * Converts the Kotlin class to its Java class and goes through the extras overload, which ends
     * in the reflective create.
     */
    fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return create(modelClass.java, extras)
    }

    /**
     * Kind 9 returns the shared DefaultHolder.DEFAULT. Every other kind returns a new
     * DefaultState(1) on each call.
     */
    override fun get(): Any {
        return when (kind) {
            9 -> {
                DefaultHolder.DEFAULT
            }

            else -> {
                DefaultState(1)
            }
        }
    }

    /**
     * All branches are empty, so touch-down has no effect for any kind.
     */
    override fun onStickerDown(layout: BaseRelativeLayout, event: MotionEvent) {
        when (kind) {
            6 -> {
            }

            7 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Returns whether the library was loaded. A link error that a refreshed backup source cannot
     * fix is rethrown to the caller.
     */
    override fun loadLibrary(libName: String): Boolean {
        var invokeAfterLoad: Boolean? = null
        if (SoLoader.soSources == null) {
            val readLock = SoLoader.sourcesLock.readLock()
            readLock.lock()
            try {
                // soSources is checked again under the read lock, because another thread may have
                // set it between the first check and the lock.
                if (SoLoader.soSources != null) {
                    readLock.unlock()
                } else {
                    // Outside Android the library is loaded through the system loader directly
                    if ("http://www.android.com/" == System.getProperty("java.vendor.url")) {
                        if (!SoLoader.isInitialized()) {
                            throw IllegalStateException("SoLoader.init() not yet called")
                        }
                    } else {
                        synchronized(SoLoader::class.java) {
                            // On this path System.loadLibrary runs only when libName is not in
                            // loadedLibraries, and the result of that check becomes the return
                            // value.
                            val loadedAnyLibraryByName = SoLoader.loadedLibraries.contains(libName).not()
                            if (loadedAnyLibraryByName) {
                                System.loadLibrary(libName)
                            }
                            invokeAfterLoad = loadedAnyLibraryByName
                        }
                    }
                    readLock.unlock()
                }
            } catch (t: Throwable) {
                // The read lock is released before rethrowing, so a failed init check does not
                // leave the lock held.
                readLock.unlock()
                throw t
            }
        }
        var loaded = false
        // A null invokeAfterLoad means the direct system-loader path was not taken, so loading
        // goes through SoLoader.
        if (invokeAfterLoad != null) {
            loaded = invokeAfterLoad!!
        } else {
            if (SoLoader.flags != 2) {
            }
            var mustNotDefer = false
            // mapLibraryName turns a base name into the platform file name, for example "foo" into
            // "libfoo.so" on Android.
            val sourceName: String = System.mapLibraryName(libName)
            do {
                try {
                    loaded = SoLoader.loadLibraryBySoName(sourceName, libName, 0, null)
                    mustNotDefer = false
                } catch (e: UnsatisfiedLinkError) {
                    val sourcesVersion = SoLoader.sourcesVersion
                    // The counter is read before the write lock is taken, so an increment made by
                    // another thread also counts as a change.
                    val versionBefore = sourcesVersion.get()
                    val writeLock = SoLoader.sourcesLock.writeLock()
                    writeLock.lock()
                    try {
                        // A retry happens only while the counter in SoLoader.sourcesVersion is advanced under
                        // the write lock. If it still holds the value read before the attempt, the
                        // original link error is rethrown.
                        if (SoLoader.backupSource != null && SoLoader.backupSource!!.refresh()) {
                            sourcesVersion.getAndIncrement()
                            mustNotDefer = true
                        } else {
                            mustNotDefer = false
                        }
                    } catch (ex: IOException) {
                        // An IOException from refresh is wrapped in an unchecked exception, and
                        // the finally block still releases the write lock.
                        throw RuntimeException(ex)
                    } finally {
                        writeLock.unlock()
                    }
                    if (sourcesVersion.get() == versionBefore) {
                        throw e
                    }
                }
            } while (mustNotDefer)
        }
        return loaded
    }

    /**
     * Logs a warning with the identity hashes of this handler and of the reference, both in
     * hexadecimal, and the class name of the referenced value, or null when it has no value.
     */
    override fun reportLeak(resource: SharedReference<Any>, stacktrace: Throwable?) {
        val type: Any? = resource.get()
        FLog.w(
            CloseableReference::class.java,
            "Finalized without closing: %x %x (type = %s)",
            System.identityHashCode(this),
            System.identityHashCode(resource),
            if (type == null) null else type.javaClass.name
        )
    }

    /**
     * Returning false tells the reference machinery that this handler does not need a stack trace.
     */
    override fun requiresStacktrace(): Boolean {
        return false
    }

    override fun onDone() {

    }

    /**
     * Only the else branch acts. Kinds 6 and 7 ignore scale and rotate events.
     */
    override fun onStickerScaleRotate(layout: BaseRelativeLayout, event: MotionEvent) {
        when (kind) {
            6 -> {
            }

            7 -> {
            }

            else -> {
                layout.run {
                    handlingSticker?.let { sticker ->
                        val distance =
                            if ((sticker is ImageSticker)) {
                                // ImageSticker reuses oldDistance, so its scale is always 1 and it
                                // can only rotate.
                                oldDistance
                            } else {
                                val dx = midPoint.x - event.x
                                val dy = midPoint.y - event.y
                                sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                            }
                        val deltaAngle = BaseRelativeLayout.calculateRotation(
                            midPoint.x, midPoint.y, event.x, event.y
                        )
                        moveMatrix.set(downMatrix)
                        // The scale is the current distance over the touch-down distance. With
                        // oldDistance 100 and a touch 150 away from midPoint, the sticker is
                        // scaled by 1.5 about midPoint.
                        val scale = distance / oldDistance
                        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
                        // The rotation is the change since touch-down, applied after scaling to a
                        // matrix reset to downMatrix.
                        moveMatrix.postRotate(deltaAngle - oldRotation, midPoint.x, midPoint.y)
                        handlingSticker?.setMatrix(moveMatrix)
                    }
                }
            }
        }
    }

    /**
     * Returns a new empty collection on each call: kind 26 gives an insertion-ordered set, 27 a
     * list, 28 a concurrent map, and every other kind an insertion-ordered map.
     */
    override fun construct(): Any {
        return when (kind) {
            26 -> LinkedHashSet<Any>()
            27 -> ArrayList<Any>()
            28 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }
}
