/*
 * Compresses the given file on the IO dispatcher through the activity's
 * compressToolOutputCoroutine. Back on the caller's context, it either opens ShareImageActivity
 * with the output's absolute path or shows a custom error toast. The activity's progress bar is
 * hidden on success, on a null result and on any non-cancellation exception.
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

class CompressFileTask(
    private val activity: CompressToolActivity,
    private val file: File
) {
    suspend operator fun invoke() {
        try {
            // Compression runs off the main thread and yields the output file, or null on failure
            val result = withContext(Dispatchers.IO) { activity.compressToolOutputCoroutine(file) as File? }
            if (result != null) {
                val path = result.absolutePath
                activity.startActivity(Intent(activity, ShareImageActivity::class.java).apply {
                    putExtra("path", path)
                })
            } else {
                val message = activity.getString(R.string.error)
                val toast = Toast(activity)
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(17, 0, 0)
                val view = activity.layoutInflater.inflate(R.layout.view_toast, null)
                view.findViewById<TextView>(R.id.textView3)!!.text = message
                toast.view = view
                toast.show()
            }
            activity.binding!!.progressBar.visibility = View.GONE
        } catch (error: CancellationException) {
            // Cancellation is rethrown before the general handler, so a cancelled task propagates
            // to its scope instead of being reported as a compression error.
            throw error
        } catch (error: Exception) {
            // Any other failure, including one thrown while building or starting the success
            // intent, ends up here and shows the same error toast as a null result.
            activity.binding!!.progressBar.visibility = View.GONE
            error.message
            val message = activity.getString(R.string.error)
            val toast = Toast(activity)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(17, 0, 0)
            val view = activity.layoutInflater.inflate(R.layout.view_toast, null)
            view.findViewById<TextView>(R.id.textView3)!!.text = message
            toast.view = view
            toast.show()
        }
    }
}
