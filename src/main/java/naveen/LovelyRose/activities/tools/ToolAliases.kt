package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File

/** The tools' layout listener under the name the motion, neon and frame tools use. */
typealias LayoutChangeListener = LayoutChangeHandler

/** The motion tool's "picture is laid out" listener, which starts the cut-out. */
typealias MotionLayoutListener = ImageReadyListener

// The fit-to-view steps under the names LayoutChangeHandler calls them by.

suspend fun scaleMotionBitmap(bitmap: Bitmap, width: Int, height: Int, activity: MotionToolActivity) =
    activity.loadMotionItem(bitmap, width, height)

/**
 * coroutineScope returns only after every coroutine launched in it has finished.
 */
suspend fun scaleNeonBitmap(bitmap: Bitmap, width: Int, height: Int, activity: NeonToolActivity) =
    coroutineScope { NeonScaleCoroutine(bitmap, width, height, activity)(this) }

/**
 * coroutineScope returns only after every coroutine launched in it has finished.
 */
suspend fun scaleOverlayBitmap(bitmap: Bitmap, width: Int, height: Int, activity: OverlayToolActivity) =
    coroutineScope { OverlayScaleCoroutine(bitmap, width, height, activity)(this) }

/**
 * Calls straight through with no scope of its own.
 */
suspend fun scaleProfileBitmap(bitmap: Bitmap, width: Int, height: Int, activity: ProfileToolActivity) =
    ProfileBitmapScaler(bitmap, width, height, activity)

/**
 * Calls straight through with no scope of its own.
 */
suspend fun scaleFrameProfileBitmap(bitmap: Bitmap, width: Int, height: Int, activity: FrameProfileToolActivity) =
    ScaleFrameProfileBitmap(bitmap, width, height, activity)

/** LayoutChangeHandler kind 6 (off the main thread): the paint tool fits its picture once laid out. */
suspend fun preparePaintBitmap(view: View, bitmap: Bitmap, activity: PaintToolActivity) =
    withContext(Dispatchers.Main) { activity.paintLayoutCoroutine(bitmap) }

/** The resize tool's last step: copy the written file to Pictures and open the share screen. */
suspend fun ResizeToolActivity.resizeToolPostCoroutine(file: File) = showResizeResult(this, file)

/** The motion sliders' callback (0 count, 1 angle, 2 opacity) under the name the motion tool uses. */
typealias MotionSliderListener = MotionToolCallback
