/*
 * Saves the erase tool's bitmap off the main thread. On success it opens ShareImageActivity with
 * the saved file's absolute path under the "path" extra, then finishes the current activity. If
 * saving returns null or anything throws, it shows a centered warning toast with the
 * failed-to-save message instead. In each of these outcomes the activity's progress bar is hidden
 * afterwards.
 */
package naveen.LovelyRose.activities.tools

import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.ShareImageActivity

/** The erase tool's save-and-share, run as `SaveAndShareBitmap(activity, bitmap)()` (EraseStartAction). */
class SaveAndShareBitmap(val activity: EraseToolActivity, val bitmap: Bitmap) {
/**
 * Everything after withContext resumes on the caller's dispatcher, so the activity and toast calls
 * below need this to be invoked from the main thread.
 */
suspend operator fun invoke() {
    try {
        val savedFile = withContext(Dispatchers.IO) { SaveBitmapToFile(activity, bitmap) }
        if (savedFile != null) {
            val intent = Intent(
                activity,
                ShareImageActivity::class.java
            ).putExtra("path", savedFile.absolutePath)
            activity.startActivity(intent)
            activity.finish()
        } else {
            val message = activity.getString(R.string.failed_to_save_bitmap)
            val toast = Toast(activity).apply {
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
                val toastView: View = activity.getLayoutInflater().inflate(
                    R.layout.custom_warning_toast,
                    null
                )
                toastView.findViewById<TextView>(R.id.txtMessage).setText(message)
                this.setView(toastView)
            }
            toast.show()
        }
        // This is reached after both the success branch and the null branch, so the progress bar
        // is hidden even after finish() has been called.
        activity.binding.progressBar.setVisibility(View.GONE)
    } catch (e: Exception) {
        val message = activity.getString(R.string.failed_to_save_bitmap)
        val toast = Toast(activity).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            val toastView: View = activity.getLayoutInflater().inflate(
                R.layout.custom_warning_toast,
                null
            )
            toastView.findViewById<TextView>(R.id.txtMessage).setText(message)
            this.setView(toastView)
        }
        toast.show()
        activity.binding.progressBar.setVisibility(View.GONE)
    }
}
}
