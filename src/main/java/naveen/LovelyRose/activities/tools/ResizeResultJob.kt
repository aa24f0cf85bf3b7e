/*
 * Saves the resized file under a unique name off the main thread. Then it either opens
 * ShareImageActivity with the saved file's absolute path and closes the resize screen, or shows a
 * centered failed-to-save toast when saving returns null or throws. The progress bar is hidden on
 * each of these paths; cancellation is rethrown untouched.
 */
package naveen.LovelyRose.activities.tools

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.ShareImageActivity

suspend fun showResizeResult(
    activity: ResizeToolActivity,
    file: File,
) {
    try {
        // This shadows the parameter: below, file is the saved copy, or null.
        val file = withContext(Dispatchers.IO) {
            saveWithUniqueName(activity, file)
        }
        if (file != null) {
            val absolutePath = file.absolutePath
            val intent: Intent =
                Intent(activity, ShareImageActivity::class.java)
            intent.putExtra("path", absolutePath)
            activity.startActivity(intent)
            activity.finish()
        } else {
            val string: String = activity.getString(R.string.failed_to_save)
            val toast = Toast(activity)
            toast.setDuration(0)
            toast.setGravity(17, 0, 0)
            val inflate: View
            inflate = activity.getLayoutInflater().inflate(R.layout.custom_toast_container, null)
            val view: TextView = inflate.findViewById<TextView>(R.id.toast_text)!!
            view.setText(string)
            toast.setView(inflate)
            toast.show()
        }
        // This runs after finish on success too; an exception skips it, so the catch hides the bar
        // itself.
        activity.binding!!.progressBar.visibility = View.GONE
    }
    catch (e: CancellationException) {
        throw e
    }
    catch (e: Exception) {
        activity.binding!!.progressBar.visibility = View.GONE
        e.message
        val message: String = activity.getString(R.string.failed_to_save)
        val toast = Toast(activity)
        toast.setDuration(0)
        toast.setGravity(17, 0, 0)
        val inflate: View = activity.getLayoutInflater().inflate(R.layout.custom_toast_container, null)
        com.google.android.gms.internal.ads.ToastHelpers.showToast(
            inflate.findViewById<TextView>(R.id.toast_text), message, toast, inflate
        )
    }

}
