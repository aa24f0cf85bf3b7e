package naveen.LovelyRose.activities.screens

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
        // Any Dexter request error shows only a custom toast and does not retry; duration 0 is
        // LENGTH_SHORT and gravity 17 is CENTER.
        val message = host.getString(2131951765)
        Toast(host).apply {
            duration = 0
            setGravity(17, 0, 0)
            view = host.layoutInflater.inflate(2131558511, null as ViewGroup?)
            (view!!.findViewById<View>(R.id.toast_text) as TextView).text = message
        }.show()
    }

    @SuppressLint("Range")
    override fun onActivityResult(o: Any?) {
        when (kind) {
            1 -> {
                val result = o as ActivityResult
                // -1 is RESULT_OK; a cancelled pick or a result with no data URI starts nothing.
                if (result.resultCode == -1) {
                    result.data?.data?.let { imageUri ->
                        host.contentResolver.query(imageUri, arrayOf("_data"), null as String?, null as Array<String?>?, null).use { cursor ->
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
                            // Editor and Cutout also pass an "open" extra naming where they were
                            // launched from, and an unknown tool falls back to the editor.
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
                // Every kind other than 1 expects a Boolean, e.g. a camera result; true opens the
                // editor with the image path the host already holds.
                val permissionToken = o as Boolean
                if (permissionToken) {
                    host.startActivity(Intent(host, EditorImageActivity::class.java).apply {
                        putExtra("image_path", host.imagePath)
                        putExtra("open", "Editor")
                    })
                } else {
                    val message = host.getString(2131951765)
                    Toast(host).apply {
                        duration = 0
                        setGravity(17, 0, 0)
                        view = host.layoutInflater.inflate(2131558511, null as ViewGroup?)
                        (view!!.findViewById<View>(R.id.toast_text) as TextView).text = message
                    }.show()
                }
            }
        }
    }
}
