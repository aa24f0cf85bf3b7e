/*
 * Runs setup for several tool screens once a view has been laid out, picking the work by kind and
 * casting target and payload to the types that kind expects. Kinds 0 to 7 unregister on the first
 * call. All but kind 6 read the view's size, then either launch the screen's scale or load
 * function with it on the main dispatcher or, if a side is zero, show a centered
 * unable-to-find-image toast. Kind 6 hands the view to preparePaintBitmap on Dispatchers.Default.
 * Other kinds stay registered and report the target view to the payload tracker after each layout
 * while it is visible.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import viewtracking.VisibleLayoutTracker

// kind selects the tool screen the view belongs to; 8 tracks a visible view
class LayoutChangeHandler(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : View.OnLayoutChangeListener {

    /**
     * In the tracking form, the view is the target, which fits because View implements
     * KeyEvent.Callback, and the tracker is the payload; kind 8 sends every layout pass to the
     * else branch.
     */
    constructor(tracker: VisibleLayoutTracker, view: View) : this(view, tracker, 8)

    /**
     * The casts of target and payload throw ClassCastException if they don't match the kind, e.g.
     * kind 1 given a Bitmap payload instead of a path string.
     */
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                // Unregistering first makes this run once, on the first layout; later size changes
                // of the view don't rescale the image.
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                // Both sides must be positive, since a 0 x 800 view would give scaleBitmap a
                // zero-sized target, so the user gets a toast instead.
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    // The payload is the source bitmap at full size; only the scaled copy reaches
                    // the activity.
                    val bitmap = payload as Bitmap
                    val activity = target as BackgroundToolActivity
                    // A launch on Dispatchers.Main posts the scaling, so it runs after this layout
                    // callback returns rather than inside it; the scope is made per call and not
                    // stored.
                    scope.launch {
                        scaleBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as BackgroundToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER, so this
                    // custom-layout toast shows briefly in mid-screen; the other kinds build the
                    // same toast.
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            // Unlike the others, kind 1 carries a file path string as payload, and loadEraseImage
            // takes the size before the activity and path.
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val activity = target as EraseToolActivity
                    val path = payload as String
                    scope.launch {
                        loadEraseImage(width, height, activity, path)
                    }
                } else {
                    val activity = target as EraseToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            // Kinds 2 to 5 and 7 repeat kind 0 for their own activities, differing only in the
            // activity type cast and the scaling function called.
            2 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val bitmap = payload as Bitmap
                    val activity = target as FrameProfileToolActivity
                    scope.launch {
                        scaleFrameProfileBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as FrameProfileToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val bitmap = payload as Bitmap
                    val activity = target as MotionToolActivity
                    scope.launch {
                        scaleMotionBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as MotionToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            4 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val bitmap = payload as Bitmap
                    val activity = target as NeonToolActivity
                    scope.launch {
                        scaleNeonBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as NeonToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            5 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val bitmap = payload as Bitmap
                    val activity = target as OverlayToolActivity
                    scope.launch {
                        scaleOverlayBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as OverlayToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            // There is no size check or toast here: the view itself is passed on, and the work
            // runs on Dispatchers.Default in the activity's own scope rather than a new
            // main-thread one, so it leaves the UI thread.
            6 -> {
                view.removeOnLayoutChangeListener(this)
                val activity = target as PaintToolActivity
                val bitmap = payload as Bitmap
                activity.scope.launch(Dispatchers.Default) {
                    preparePaintBitmap(view, bitmap, activity)
                }
                return
            }
            // The profile screen follows kind 0, scaling through scaleProfileBitmap.
            7 -> {
                view.removeOnLayoutChangeListener(this)
                val width = view.width
                val height = view.height
                if (width > 0 && height > 0) {
                    val scope = CoroutineScope(Dispatchers.Main)
                    val bitmap = payload as Bitmap
                    val activity = target as ProfileToolActivity
                    scope.launch {
                        scaleProfileBitmap(bitmap, width, height, activity)
                    }
                } else {
                    val activity = target as ProfileToolActivity
                    val string = activity.getString(R.string.find_image_unable_to_find_image)
                    val toast = Toast(activity)
                    toast.setDuration(0)
                    toast.setGravity(17, 0, 0)
                    val view1 = activity.layoutInflater.inflate(R.layout.custom_toast_container, null)
                    com.google.android.gms.internal.ads.ToastHelpers.showToast(
                        view1.findViewById<TextView>(R.id.toast_text), string, toast, view1
                    )
                }
                return
            }
            else -> {
                // Reached for kind 8 and any value outside 0 to 7. The listener is never removed
                // here, so each layout pass re-checks; visibility 0 is View.VISIBLE, so INVISIBLE
                // and GONE views are not tracked.
                val first = target as View
                if (first.visibility == 0) {
                    (payload as VisibleLayoutTracker).track(first)
                }
                return
            }
        }
    }
}
