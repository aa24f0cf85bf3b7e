/*
 * Compresses an image picked through the image_path extra. onCreate launches the first pass on
 * uiScope, and completion comes back through onInitialCompressDone, onQualityCompressDone or
 * compressToolErrorCoroutine. Those callbacks update imageFile and redraw through the companion
 * helpers. imageFile always points at the latest output and falls back to the picked file, and
 * that is the file Done works on. uiScope runs on the main thread and is cancelled in onDestroy,
 * which stops pending passes. If the extra is missing, the screen shows a failure toast and
 * closes.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.AppBackPressCallback
import activity.ToolbarActivity
import app.adapters.ToolResultAction
import app.rating.LinkDialog
import app.tabs.ImageSegmentationUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityCompressToolBinding

class CompressToolActivity : ToolbarActivity() {

    lateinit var binding: ActivityCompressToolBinding
    /**
     * The picked file. Its length is shown as the original size, and it is cleared in onDestroy.
     */
    var originalFile: File? = null
    /**
     * Set by compressFile to the cache copy, and only once that copy has finished writing.
     */
    var compressedFile: File? = null
    lateinit var backCallback: AppBackPressCallback
    /**
     * Under a SupervisorJob, one failing coroutine does not cancel the scope or the other
     * coroutines.
     */
    val job = SupervisorJob()
    /**
     * Dispatchers.Main lets the completion callbacks touch views directly.
     */
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * A display copy fitted to the image view; the container's layout size is taken from it.
     */
    var scaledBitmap: Bitmap? = null
    var dialog: LinkDialog? = null
    val seekListener = SeekBarChangeHandler(this, 2)

    /**
     * The file the tool works on: the picked file at first, then the latest compressed output,
     * which Done saves.
     */
    private var latestFile: File? = null
    /**
     * The setter writes only latestFile, so assigning null makes the getter fall back to
     * originalFile.
     */
    var imageFile: File?
        get() = latestFile ?: originalFile
        set(value) {
            latestFile = value
        }

    /** [uiScope] under the names the slider and Done handlers use. */
    val scope: CoroutineScope
        get() = uiScope
    val activityScope: CoroutineScope
        get() = uiScope

    /** The first pass (1920 px, quality 90) is done: show it and both sizes. */
    fun onInitialCompressDone(file: File) {
        // imageFile is updated before the preview and sizes are redrawn, so it already names the
        // new output.
        imageFile = file
        compressFile(this, file)
    }

    /** The quality slider was released: compress the cached copy again at its quality. */
    suspend fun reduceQuality(file: File) = compressToolFileRunCoroutine(file)

    /** A quality pass is done: show it and its size. */
    fun onQualityCompressDone(file: File) {
        imageFile = file
        showOriginalImage(this, file)
    }

    /**
     * Shows the action_failed toast and hides the progress bar.
     */
    fun compressToolErrorCoroutine() = showErrorToast(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompressToolBinding.inflate(layoutInflater)
        setContentView(binding!!.rootLayout)
        setupToolbar()
        // The slider listener and back callback are set up only when the extra is present. Without
        // it, a failure toast is shown and the activity finishes.
        intent.getStringExtra("image_path")?.let { imagePath ->
            originalFile = File(imagePath)
            binding!!.progressBar.visibility = View.VISIBLE
            // The progress bar stays visible until a done or error callback hides it.
            uiScope.launch { compressToolRunCoroutine() }
            binding!!.seekBar.setOnSeekBarChangeListener(this.seekListener)
            // backCallback is set only on this path, which is why onDestroy checks whether it has
            // been initialized.
            backCallback = AppBackPressCallback(this, 9)
            onBackPressedDispatcher.addCallback(this, backCallback)
        } ?: run {
            val message = getString(R.string.failed)
            Toast(this).apply {
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
                // The toast uses a custom view: the about_dev_dialog layout, with the message put
                // in tv_toast_text.
                view = layoutInflater.inflate(R.layout.about_dev_dialog, null)
                    .apply {
                        findViewById<TextView>(R.id.tv_toast_text)!!.text = message
                    }
                show()
            }
            finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_result_action, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any pending pass, so no callback runs against a destroyed
        // activity.
        job.cancel()
        uiScope.cancel()
        originalFile = null
        compressedFile = null
        // The dialog is dismissed so its window does not outlive the activity.
        dialog?.dismiss()
        dialog = null
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.tool -> {
                val action = ToolResultAction(this, 6)
                // Unlike the blur and crop tools, Done here always shows an interstitial first,
                // with no press counter.
                AdHelper.showInterstitial(this, FullScreenAdCallback(action, 5))
                true
            }

            android.R.id.home -> {
                // Home goes through the same handling as the system back button.
                backCallback.handleOnBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val initialMode = 0

        /**
         * The progress bar is hidden as well, so the spinner does not keep running after a
         * failure.
         */
        fun showErrorToast(activity: CompressToolActivity) {
            val message = activity.getString(R.string.action_failed)
            Toast(activity).apply {
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
                view = activity.layoutInflater.inflate(R.layout.about_dev_dialog, null)
                    .apply {
                        findViewById<TextView>(R.id.tv_toast_text)!!.text = message
                    }
                show()
            }
            activity.binding!!.progressBar.visibility = View.GONE
        }

        /**
         * Shows the given file at full size and its size in titleText. Unlike compressFile, it
         * does not rescale, resize the container or change infoText.
         */
        fun showOriginalImage(activity: CompressToolActivity, file: File) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            activity.binding!!.imageView.setImageBitmap(bitmap)
            val formattedSize = ImageSegmentationUtils.formatFileSize(file.length())

            activity.binding!!.titleText.text = formattedSize
            activity.binding!!.progressBar.visibility = View.GONE
        }


        /**
         * Copies the file into the cache, then fits a decoded copy to the image view and shows
         * both sizes. If the copy fails, only an image_not_found toast is shown.
         */
        fun compressFile(activity: CompressToolActivity, file: File) {
            var outFile: File? = null
            try {
                // The copy keeps the file's name, so a cache file with the same name is
                // overwritten.
                val target = File(activity.cacheDir, file.name)
                file.inputStream().use { input ->
                    target.outputStream().use { output ->
                        input.copyTo(output, bufferSize = 8192)
                    }
                }
                // Only a finished copy counts as the compressed file.
                outFile = target
            } catch (e: IOException) {
                // The IOException is swallowed, so outFile stays null and the not-found branch
                // below runs.
                e.message
            }

            outFile?.let {
                activity.compressedFile = it
                // The bitmap is decoded from the given file, not from the cache copy.
                val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
                var newWidth = activity.binding!!.imageView.width
                var newHeight = activity.binding!!.imageView.height
                val bitmapWidth = originalBitmap.width
                val bitmapHeight = originalBitmap.height
                    // Fit inside the view while keeping the ratio, using integer math. With a
                    // 1000×800 view and a 4000×3000 bitmap, scaledHeight = 750 ≤ 800, giving
                    // 1000×750. A 4000×3600 bitmap gives scaledHeight = 900 > 800, so newWidth =
                    // 1000·800/900 = 888, giving 888×800.
                    if (bitmapWidth >= bitmapHeight) {
                        // Landscape
                        val scaledHeight = bitmapHeight * newWidth / bitmapWidth
                        if (scaledHeight > newHeight) {
                            newWidth = newWidth * newHeight / scaledHeight
                        } else {
                            newHeight = scaledHeight
                        }
                    } else {
                        // Portrait
                        val scaledWidth = bitmapWidth * newHeight / bitmapHeight
                        if (scaledWidth > newWidth) {
                            newHeight = newHeight * newWidth / scaledWidth
                        } else {
                            newWidth = scaledWidth
                        }
                    }

                // Create a scaled bitmap
                activity.scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)

                // Adjust the container size to match the scaled bitmap size
                val params = LinearLayout.LayoutParams(activity.scaledBitmap!!.width, activity.scaledBitmap!!.height)
                activity.binding!!.mainLayout.layoutParams = params

                // Set the scaled bitmap to the ImageView
                activity.binding!!.imageView.setImageBitmap(activity.scaledBitmap)

                // infoText shows the picked file's size and titleText shows the size of the file
                // just processed.
                val formattedOriginalSize = ImageSegmentationUtils.formatFileSize(activity.originalFile!!.length())
                activity.binding!!.infoText.text = formattedOriginalSize
                val formattedSize = ImageSegmentationUtils.formatFileSize(file.length())
                activity.binding!!.titleText.text = formattedSize
                activity.binding!!.progressBar.visibility = View.GONE

            } ?: run {
                val message = activity.getString(R.string.image_not_found)
                Toast(activity).apply {
                    duration = Toast.LENGTH_SHORT
                    setGravity(Gravity.CENTER, 0, 0)
                    view = activity.layoutInflater.inflate(R.layout.about_dev_dialog, null)
                        .apply {
                            findViewById<TextView>(R.id.tv_toast_text)!!.text = message
                        }
                    show()
                }
            }
        }

    }
}
