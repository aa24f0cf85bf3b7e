/*
 * Shows the working photo in photoView under a frame image chosen from 52 style assets; list
 * position 0 opens the system image picker. Once linearLayout is laid out, a wider-than-tall
 * container launches LaunchFrameToolLayout on a background dispatcher within the activity's
 * lifecycle scope. Failures in setup and selection are logged and shown as a toast, and the screen
 * stays open. Done shares the press counter in shared preferences with the other tool screens and
 * shows an interstitial on every third press.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.AppBackPressCallback
import androidx.fragment.app.AppResultContract
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import imaging.BitmapLoader
import app.callbacks.CallbackDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityFrameToolBinding

class FrameToolActivity : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var binding: ActivityFrameToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    val styleIds = ArrayList<String>()

    lateinit var onBackPressedCallback: AppBackPressCallback
    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    val pickImageLauncher = registerForActivityResult(AppResultContract(2), CallbackDispatcher(this, 14))

    companion object {
        // List position that opens the picker instead of loading a style.
        const val initialValue = 0

        /** The picker's request number under the name the pick callback (CallbackDispatcher 14) reads. */
        const val pickRequestCode = initialValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFrameToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupToolbar()

        try {
            setupPreview()
            binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 6))
            setupStyleList()
        } catch (e: Exception) {
            // Unlike the filter screen, a setup failure keeps the activity open; only the toast
            // tells the user.
            showError(e)
        }
    }

    fun showError(e: Exception) {
        e.printStackTrace()
        // A null exception message shows as "null" in the toast text.
        Toast.makeText(this@FrameToolActivity, "An error occurred: ${e.message}", Toast.LENGTH_LONG).show()
    }

    fun setupStyleList() {
        // 52 ids, style_1 to style_52; position p loads frame/style_p.webp in onResourceSelected.
        for (i in 1..52) {
            styleIds.add("style_$i")
        }
        resourceListAdapter = ResourceListAdapter(this, R.drawable.ic_transparent_bg, false, this)
        resourceListAdapter.setItems(styleIds)
        binding.recyclerView.adapter = resourceListAdapter
        // Selects position 1 to match the style_1 image set in setupPreview.
        resourceListAdapter.setSelectedPosition(1)
    }

    fun setupPreview() {
        val bm = com.bumptech.glide.AppHelpers.workingBitmap()

        binding.photoView.apply {
            setImageBitmap(bm)

            // The sizes are known once the container is laid out.
            binding.linearLayout.doOnLayout { container -> with(container) {
                // with(container) makes width and height the container's, not those of the
                // photoView receiver of the outer apply; doOnLayout runs this once, at once if the
                // container is already laid out, otherwise after its next layout.
                if (width > height) {
                    // lifecycleScope cancels this work when the activity is destroyed;
                    // Dispatchers.Default keeps it off the main thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        LaunchFrameToolLayout(this@FrameToolActivity)
                    }
                }
            } }

            // Set right away, not inside the layout callback, so the photo is cropped to fill from
            // its first draw.
            scaleType = ImageView.ScaleType.CENTER_CROP

        }
        binding.imageView.setImageBitmap(BitmapLoader.getBitmapFromAsset(this, "frame/style_1.webp"))

        onBackPressedCallback = AppBackPressCallback(this, 14)
        // The callback is kept in a field so onDestroy can remove it.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

    }

    override fun onResourceSelected(position: Int) {
        try {
            if (position == initialValue) {
                val pickImageIntent = Intent(Intent.ACTION_PICK)
                    .setType("image/*")
                pickImageLauncher.launch(pickImageIntent)
            } else {
                // Position p loads frame/style_p.webp, for example frame/style_5.webp for position
                // 5.
                binding.imageView.setImageBitmap(BitmapLoader.getBitmapFromAsset(this, "frame/style_${position}.webp"))
            }
        } catch (e: Exception) {
            showError(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_activities, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuDone -> {
                val doneAction = ToolResultAction(this, 10)
                // Every third press shows a full-screen ad before the action runs
                val prefs = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                val clickCount = prefs.getInt("key_click_counter", 0)
                // Same counter and key as the other tool screens: counts 1 and 2 run doneAction
                // directly, and the press that wraps to 0 shows the ad instead.
                val newCount = (clickCount + 1) % 3
                prefs.edit().putInt("key_click_counter", newCount).apply()
                val prefs2 = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                val updatedCount = prefs2.getInt("key_click_counter", 0)
                if (updatedCount == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(doneAction, 10))
                }
                else {
                    doneAction.invoke()
                }
                true
            }
            android.R.id.home -> {
                // Home goes through the back dispatcher, so it behaves the same as the system back
                // button, also when setup failed before the callback was registered.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.photoView.setImageDrawable(null)
            binding.imageView.setImageDrawable(null)
            // Guards the case where setupPreview threw before the callback was assigned; the
            // surrounding try keeps other teardown errors from escaping onDestroy.
            if (::onBackPressedCallback.isInitialized) {
                onBackPressedCallback.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
