/*
 * Saves the editor's current image off the main thread and opens the share screen with the saved
 * file's path. saveBitmapToFile runs inside withContext(Dispatchers.IO), and the result is handled
 * back on the caller's context, where the progress indicator is hidden on every outcome. A null
 * file and any thrown Exception both end in the same centered custom toast.
 */
package naveen.LovelyRose.activities.screens

import android.content.Intent
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R

suspend fun EditorImageActivity.saveAndShareImage() {
    try {

        // Declared outside the IO block so the file written there can still be read after
        // withContext returns.
        var savedFile: File? = null
        withContext(Dispatchers.IO) {

            savedFile = saveBitmapToFile()

        }


        if (savedFile != null) {
            setProgressVisible(false)
            // A var assigned inside a lambda can't be smart-cast, so the null check above is
            // restated with !!.
            val fileAbsolutePath = savedFile!!.absolutePath

            val intent = Intent(this@saveAndShareImage, ShareImageActivity::class.java)
            intent.putExtra("path", fileAbsolutePath)
            startActivity(intent)
            // Finishing after starting the share screen removes the editor from the back stack.
            finish()


        } else {
            setProgressVisible(false)
            val message = getString(R.string.sorry_something_went_wrong)
            Toast(this@saveAndShareImage).apply {
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)

                val toastView = layoutInflater.inflate(R.layout.myloveritem, null)
                toastView.findViewById<TextView>(R.id.text).text = message
                view = toastView
            }.show()
        }

    } catch (e: Exception) {
        setProgressVisible(false)
        val message = getString(R.string.sorry_something_went_wrong)
        Toast(this@saveAndShareImage).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)

            val toastView = layoutInflater.inflate(R.layout.myloveritem, null)
            toastView.findViewById<TextView>(R.id.text).text = message
            view = toastView
        }.show()
    }

}

/** The save-and-share step (saveAndShareImage) under the name the save action runs. */
class SaveAndShareTask(val activity: EditorImageActivity) {
    suspend operator fun invoke() = activity.saveAndShareImage()
}
