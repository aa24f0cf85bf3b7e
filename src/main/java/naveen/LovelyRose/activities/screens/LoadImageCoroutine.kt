/*
 * Prepares a picked image file for the editor. It compresses the file to at most 1920 × 1920 JPEG
 * at quality 100 and decodes it to a Bitmap through Glide, both on the IO dispatcher, then passes
 * it to applyBitmap on the caller's dispatcher. A failure in any step shows a short centered toast
 * with the image_load_failed text instead.
 */
package naveen.LovelyRose.activities.screens

import android.graphics.Bitmap
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R
import naveen.LovelyRose.editor.ImageCompressor

suspend fun loadImageCoroutine(activity: EditorImageActivity, loadFile: File) {
    try {
        val file = withContext(Dispatchers.IO) {
            ImageCompressor(activity.applicationContext)
                .apply {
                    maxWidth = 1920.0f
                    maxHeight = 1920.0f
                    quality = 100
                    format = Bitmap.CompressFormat.JPEG
                }.compress(loadFile)
        }
        val bitmap = withContext(Dispatchers.IO) {
            Glide.with(activity)
                .asBitmap()
                .load(file)
                .submit()
                .get()
        }
        activity.applyBitmap(bitmap)
    } catch (e: Exception) {
        val message: String = activity.getString(R.string.image_load_failed)
        Toast(activity).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            view = activity.layoutInflater.inflate(R.layout.toast_custom, null).also { layout ->
                layout.findViewById<TextView>(R.id.text).text = message
            }
        }.show()
    }
}
