/*
 * Lets the user lay one of 30 mosaic styles, loaded from webp assets, over the working picture in
 * mosaicView, with undo and redo buttons and a seek bar. List taps reach onResourceSelected.
 * Position 0 opens the system image picker through pickImageLauncher, and any other position loads
 * that style. Done runs ToolResultAction, showing an interstitial ad first on every third
 * confirmation, counted in shared preferences.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import listeners.OnResourceSelectedListener
import imaging.BitmapLoader
import androidx.fragment.app.AppBackPressCallback
import androidx.fragment.app.AppResultContract
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import app.callbacks.CallbackDispatcher
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityMosaicToolBinding
import java.util.Locale

class MosaicToolActivity : ToolbarActivity(0),
    OnResourceSelectedListener {
    lateinit var binding: ActivityMosaicToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    var mosaicBitmap: Bitmap? = null
    val thumbnails: ArrayList<String> = ArrayList()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val pickImageLauncher =
        registerForActivityResult(AppResultContract(2),
            CallbackDispatcher(this, 15))

    /** The picture the mosaic is laid over, under the name the Done action reads. */
    val effectBitmap: Bitmap? get() = mosaicBitmap


    /**
     * For example, index 7 loads mosaic/style_7.webp. Any exception from picking or loading is
     * printed and swallowed rather than passed on.
     */
    override fun onResourceSelected(index: Int) {
        try {
            if (index == 0) {
                val intent = Intent(Intent.ACTION_PICK).setType("image/*")
                pickImageLauncher.launch(intent)
                return
            }
            binding.mosaicView.setMosaicItem(
                BitmapLoader.getBitmapFromAsset(
                    this, "mosaic/style_$index.webp"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMosaicToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        setupToolbar()


        // Only the icons swap for languages starting with "ar"; the listeners stay fixed, with
        // redoImage getting ToolButtonListener 1 and undoImage getting 0.
        val language = Locale.getDefault().language
        if (language.startsWith("ar")) {
            binding.redoImage.setImageResource(
                R.drawable.ic_undo_custom
            )
            binding.undoImage.setImageResource(
                R.drawable.ic_redo_custom
            )
        } else {
            binding.redoImage.setImageResource(
                R.drawable.ic_redo_custom
            )
            binding.undoImage.setImageResource(
                R.drawable.ic_undo_custom
            )
        }

        mosaicBitmap = com.bumptech.glide.AppHelpers.workingBitmap()

        // mosaicView and applyImage each get their own workingBitmap() call.
        binding.mosaicView.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())


        // Starts on style 1, matching the list selection set below.
        binding.mosaicView.setMosaicItem(BitmapLoader.getBitmapFromAsset(
            this, "mosaic/style_1.webp"
        ))

        binding.applyImage.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())

        binding.mosaicSizeSeekBar.setOnSeekBarChangeListener(
            SeekBarListener(1,
                StrengthCallback(this, 0))
        )

        binding.redoImage.setOnClickListener(
            ToolButtonListener(this, 1)
        )
        binding.undoImage.setOnClickListener(
            ToolButtonListener(this, 0)
        )


        for (i in 1..30) {
            thumbnails.add("style_$i")
        }
        resourceListAdapter = ResourceListAdapter(
            this,
            R.drawable.no_items_image,
            false, this
        )
        resourceListAdapter.setItems(thumbnails)
        binding.toolRecycler.adapter = resourceListAdapter
        // style_1, loaded above, is position 1.
        resourceListAdapter.setSelectedPosition(1)

        onBackPressedDispatcher.addCallback(
            this,
            AppBackPressCallback(this, 17)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes without running doneAction, so no result is set here.
            android.R.id.home -> finish()
            R.id.action_done -> {

                val doneAction = ToolResultAction(this, 12)
                // The counter cycles through 0, 1 and 2. A stored 2 becomes 0 and shows the ad,
                // while a stored 0 or 1 becomes 1 or 2 and runs doneAction at once. apply updates
                // the in-memory value immediately, so the re-read below already sees nCounter.
                val preferences = this.getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                val counter = preferences.getInt("key_click_counter", 0)
                val nCounter = (counter + 1)%3
                preferences
                    .edit()
                    .putInt("key_click_counter", nCounter)
                    .apply()

                val updatedCounter = this.getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                    .getInt("key_click_counter", 0)

                // every third confirmation goes through the ad first
                if (updatedCounter == 0) {
                    // doneAction is handed to the ad callback instead of being run here.
                    AdHelper.showInterstitial(this,  FullScreenAdCallback(doneAction, 12))
                } else {
                    doneAction.invoke()
                }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    companion object {
        const val REQUEST_CODE: Int = 0
        const val pickRequestCode: Int = REQUEST_CODE
    }
}
