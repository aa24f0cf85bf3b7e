/*
 * Serves as both the Dexter error listener and the activity-result callback for the home screen's
 * image sources. Kind 1 handles a gallery pick: it turns the picked URI into a file path and opens
 * the tool named in host.selectedTool with that path. Any other kind handles a camera result. It
 * opens the editor on host.imagePath when the result is true and shows a toast otherwise.
 */
package naveen.LovelyRose.activities.screens

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.tools.CompressToolActivity
import naveen.LovelyRose.activities.tools.EraseToolActivity
import naveen.LovelyRose.activities.tools.ResizeToolActivity

class HomeResultListener(val host: HomeScreenActivity, val kind: Int) :
    PermissionRequestErrorListener, ActivityResultCallback<Any?> {
    override fun onError(e: DexterError) {
        // Any Dexter request error shows only a custom toast and does not retry.
        val message = host.getString(R.string.no_app_found)
        Toast(host).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            view = host.layoutInflater.inflate(R.layout.layout_show_message, null)
            (view!!.findViewById<View>(R.id.toast_text) as TextView).text = message
        }.show()
    }

    /**
     * The Range lint warning is silenced because getColumnIndex may return -1. The index is
     * checked by hand before it is used.
     */
    @SuppressLint("Range")
    override fun onActivityResult(output: Any?) {
        when (kind) {
            1 -> {
                val result = output as ActivityResult
                // A cancelled pick or a result with no data URI starts nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { imageUri ->
                        host.contentResolver.query(imageUri, arrayOf("_data"), null, null, null).use { cursor ->
                            // The "_data" column gives a file path and may be absent for some
                            // providers; getColumnIndex then returns -1.
                            val column = cursor?.getColumnIndex("_data") ?: -1
                            if (cursor != null && cursor.moveToFirst() && column >= 0) {
                                return@use cursor.getString(column)
                            }
                            // An empty cursor or one without that column yields an empty path, and
                            // the tool is still started with that empty path.
                            return@use ""
                        }.also { imagePath ->
                            val (activityClass, extras) = when (host.selectedTool) {
                                "Editor" -> EditorImageActivity::class.java to arrayOf("image_path" to imagePath, "open" to "Editor")
                                "Compress" -> CompressToolActivity::class.java to arrayOf("image_path" to imagePath)
                                "Resize" -> ResizeToolActivity::class.java to arrayOf("image_path" to imagePath)
                                "Cutout" -> EraseToolActivity::class.java to arrayOf("image_path" to imagePath, "open" to "Home")
                                else -> EditorImageActivity::class.java to arrayOf("image_path" to imagePath, "open" to "Editor")
                            }
                            // The chosen pairs become string extras. For example, "Compress" gives
                            // CompressToolActivity with only image_path, and only Cutout sends
                            // open="Home". Any other value falls back to the editor with
                            // open="Editor".
                            host.startActivity(Intent(host, activityClass).apply {
                                for ((key, value) in extras) {
                                    putExtra(key, value)
                                }
                            })
                        }
                    }
                }
            }
            else -> {
                // A false result shows the same no-app toast that is used for request errors.
                val pictureTaken = output as Boolean
                if (pictureTaken) {
                    host.startActivity(Intent(host, EditorImageActivity::class.java).apply {
                        // host.imagePath is read when the result arrives, so it must still name
                        // the file that was handed to the camera.
                        putExtra("image_path", host.imagePath)
                        putExtra("open", "Editor")
                    })
                } else {
                    val message = host.getString(R.string.no_app_found)
                    Toast(host).apply {
                        duration = Toast.LENGTH_SHORT
                        setGravity(Gravity.CENTER, 0, 0)
                        view = host.layoutInflater.inflate(R.layout.layout_show_message, null)
                        (view!!.findViewById<View>(R.id.toast_text) as TextView).text = message
                    }.show()
                }
            }
        }
    }
}
