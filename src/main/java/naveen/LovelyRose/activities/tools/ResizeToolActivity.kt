/*
 * Resizes a picture file whose path arrives as the "image_path" extra. onCreate checks the file,
 * loads a Glide preview and records the original width and height with a bounds-only decode, then
 * wires the two size fields to text watchers and editor action listeners. start decodes the
 * original and shows it scaled to the requested size, while resizeImage runs
 * resizeToolRunCoroutine and showResult passes a written file to showResizeResult or reports the
 * failure. Coroutines launched here run in a main-dispatcher scope bound to job, which onDestroy
 * cancels.
 */
package naveen.LovelyRose.activities.tools

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import java.io.File
import androidx.activity.OnBackPressedCallback
import activity.ToolbarActivity
import app.adapters.ToolResultAction
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityResizeToolBinding

class ResizeToolActivity : ToolbarActivity() {
    lateinit var onBack: OnBackPressedCallback
    companion object {
        /**
         * Glide shows the preview; a bounds-only decode records the original width and height (-1
         * for a file that is no picture).
         */
        fun loadPreview(resizeToolActivity: ResizeToolActivity, file: File) {
            Glide.with(resizeToolActivity)
                .load(Uri.fromFile(file))
                .into(resizeToolActivity.binding!!.imageView)
            // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null; only
            // outWidth and outHeight are filled in.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(resizeToolActivity.imageFile?.absolutePath, bounds)
            resizeToolActivity.width = bounds.outWidth
            resizeToolActivity.height = bounds.outHeight
            resizeToolActivity.binding!!.progressBar.visibility = View.GONE
        }
    }
    var binding: ActivityResizeToolBinding? = null
    /**
     * Original pixel size from loadPreview; widthTarget and heightTarget below hold the requested
     * size.
     */
    var width = 0
    var height = 0
    var widthTarget = 0
    var heightTarget = 0
    var dialog: Dialog? = null
    var imageFile: File? = null
    var firstText: String? = ""
    var secondText: String? = ""
    val job: Job = Job()
    /**
     * Main dispatcher, so code launched here can touch views directly and moves file work off with
     * withContext; job is the parent that onDestroy cancels.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + this.job)

    // The names the Done action, the text watchers and the save steps use for the members above.
    val activityScope: CoroutineScope get() = scope
    val sourceFile: File? get() = imageFile
    var widthText: String
        get() = firstText.orEmpty()
        set(value) {
            firstText = value
        }
    var heightText: String
        get() = secondText.orEmpty()
        set(value) {
            secondText = value
        }
    val originalWidth: Int get() = width
    val originalHeight: Int get() = height
    /**
     * newWidth and resizeWidth both read and write widthTarget, and newHeight and resizeHeight
     * both use heightTarget, so a write through one name is seen through the other.
     */
    var newWidth: Int
        get() = widthTarget
        set(value) {
            widthTarget = value
        }
    var newHeight: Int
        get() = heightTarget
        set(value) {
            heightTarget = value
        }
    var resizeWidth: Int
        get() = widthTarget
        set(value) {
            widthTarget = value
        }
    var resizeHeight: Int
        get() = heightTarget
        set(value) {
            heightTarget = value
        }

    /**
     * Done with valid sizes: writes the picture scaled to exactly targetWidth x targetHeight (resizeToolRunCoroutine),
     * then copies it to Pictures and opens the share screen.
     */
    fun resizeImage(targetWidth: Int, targetHeight: Int) {
        // The spinner shown here is hidden again by onResizeFailed when the result is null.
        binding?.progressBar?.visibility = View.VISIBLE
        scope.launch {
            resizeToolRunCoroutine(targetWidth, targetHeight)
        }
    }

    /** Writing the resized picture failed. */
    fun onResizeFailed() {
        binding?.progressBar?.visibility = View.GONE
        val message = getString(R.string.failed_to_save)
        Toast(this).apply {
            // Duration 0 is Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER, so the custom
            // message view shows briefly in the middle of the screen.
            duration = 0
            setGravity(17, 0, 0)
            val toastView = layoutInflater.inflate(R.layout.custom_toast_container, null)
            toastView.findViewById<TextView>(R.id.toast_text)?.text = message
            view = toastView
            show()
        }
    }

    /** resizeAndSave's result: the compressed file goes on like a resized one. */
    suspend fun showResult(file: File?) {
        if (file == null) {
            onResizeFailed()
        } else {
            showResizeResult(this, file)
        }
    }

    /** resizeAndSave failed. */
    fun showError() = onResizeFailed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResizeToolBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()
        // Without an "image_path" extra, or when its file is gone, the activity shows an error and
        // finishes; listeners and the back callback are only registered when the file is there.
        val imagePath = intent.getStringExtra("image_path")
        // The file must exist before imageFile is set; otherwise the code falls through to the
        // error toast below and finishes.
        if (imagePath != null && File(imagePath).exists()) {
            imageFile = File(imagePath)
            binding!!.progressBar.visibility = View.VISIBLE
            val file = imageFile!!
            if (file.exists()) {
                // Launched on the main scope, so loadPreview runs after onCreate returns, on the
                // main thread.
                scope.launch {
                    loadPreview(this@ResizeToolActivity, file)
                }
            }
            // The width field gets index 0 and the height field index 1, on both its text watcher
            // and its editor action listener.
            binding!!.firstEditText.addTextChangedListener(ResizeDimensionTextWatcher(this, 0))
            binding!!.firstEditText.setOnEditorActionListener(GeneralEditorActionListener(this, 0))
            binding!!.secondEditText.setOnEditorActionListener(GeneralEditorActionListener(this, 1))
            binding!!.secondEditText.addTextChangedListener(ResizeDimensionTextWatcher(this, 1))
            this.onBack = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
            // Registered with this activity as owner, so the callback is dropped when the
            // lifecycle is destroyed; onDestroy also removes it.
            onBackPressedDispatcher.addCallback(this, this.onBack)
            return
        }
        val message = getString(R.string.error_loading_image)
        Toast(this).apply {
            duration = 0
            setGravity(17, 0, 0)
            val toastView = layoutInflater.inflate(R.layout.pic_top_snackbar, null)
            val tvToast = toastView.findViewById<TextView>(R.id.snackbar_text)!!
            tvToast.text = message
            view = toastView
            show()
        }
        finish()
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    fun showMessage() {
        val message = getString(R.string.invalid_dimensions)
        Toast(this@ResizeToolActivity).apply {
            duration = 0
            setGravity(17, 0, 0)
            val view = layoutInflater.inflate(R.layout.pic_top_snackbar, null)
            val tvToast = view.findViewById<TextView>(R.id.snackbar_text)!!
            tvToast.text = message
            this.view = view
            show()
        }
        // Also clears the spinner that start shows before validating.
        binding!!.progressBar.visibility = View.GONE
    }

    /**
     * Each call decodes the original file, so repeated resizes never scale an already scaled
     * result.
     */
    fun start(targetWidth: Int, targetHeight: Int) {
        binding!!.progressBar.visibility = View.VISIBLE
        if (imageFile != null) {
            scope.launch {
                // An undecodable file or a zero side gives null: the invalid-dimensions message.
                val resizedBitmap = withContext(Dispatchers.IO) {
                    // Full decode on the IO dispatcher, then scaled with filtering. Example: a
                    // request of 800 x 0 skips the decode and gives null, which leads to
                    // showMessage on the main thread.
                    if (targetWidth > 0 && targetHeight > 0) BitmapFactory.decodeFile(imageFile?.absolutePath)?.let {
                        Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true)
                    } else null
                } ?: return@launch showMessage()
                // Only the preview changes; nothing is written to disk here.
                binding?.imageView?.setImageBitmap(resizedBitmap)
                binding?.progressBar?.visibility = View.GONE
            }
        } else {
            showMessage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job stops every coroutine started through scope, so a decode that finishes
        // after destruction never reaches the nulled binding.
        this.job.cancel()
        this.scope.cancel()
        binding = null

        dialog?.dismiss()
        dialog = null
        // onBack is only assigned when the image file was found, so the isInitialized check avoids
        // reading an unset lateinit.
        if (::onBack.isInitialized) {
            this.onBack.remove()
        }
        imageFile = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        var result = true
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_done) {
                result = super.onOptionsItemSelected(item)
            } else {
                val toolResultAction = ToolResultAction(this, 20)
                // Every Done click goes through the interstitial callback, with the result action
                // passed along rather than invoked here.
                AdHelper.showInterstitial(this, FullScreenAdCallback(toolResultAction, 20))
            }
        } else {
            finish()
        }
        return result
    }
}
