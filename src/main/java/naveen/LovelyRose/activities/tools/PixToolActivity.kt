package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.fragment.app.AppResultContract
import androidx.lifecycle.lifecycleScope
import app.adapters.BrushColorAdapter
import app.adapters.ColorItem
import app.adapters.ColorListener
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import app.callbacks.CallbackDispatcher
import imaging.BitmapLoader
import kotlinx.coroutines.launch
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivityPixToolBinding

/**
 * Pix tool (editor tool 15, open "Pix"): a line-art style (pix/style_n.webp, or a picture from the
 * gallery at position 0) lies over the picture in the square, tinted with the chosen colour; Done
 * hands the square back.
 */
class PixToolActivity : ToolbarActivity(0), OnResourceSelectedListener, ColorListener {
    lateinit var binding: ActivityPixToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    val styleList = ArrayList<String>()

    /** The gallery pick; CallbackDispatcher 19 puts the picture into the style layer. */
    val pickImageLauncher = registerForActivityResult(AppResultContract(2), CallbackDispatcher(this, 19))

    companion object {
        const val pickRequestCode = 0
        // Styles are numbered 1 to 20 in the list and the asset names.
        private const val STYLE_COUNT = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        try {
            // The picture is fitted into the square, and the style layer sized to it, once the square has its size.
            binding.iSave.doOnLayout {
                // doOnLayout runs once, right away if the square already has its size.
                // lifecycleScope drops the work when the screen is destroyed.
                lifecycleScope.launch { PixToolStarter(this@PixToolActivity) }
            }
            binding.recyclerView.adapter = BrushColorAdapter(this, this)
            // Numbering from 1 lets position n load style_n.webp in onResourceSelected.
            for (i in 1..STYLE_COUNT) {
                styleList.add("style_$i")
            }
            resourceListAdapter = ResourceListAdapter(this, R.drawable.no_items_image, false, this)
            resourceListAdapter.setItems(styleList)
            binding.recyclerView2.adapter = resourceListAdapter
            // The first style is shown at start.
            resourceListAdapter.setSelectedPosition(1)
            // Called directly so style_1 shows without a tap. The selection highlight is set just
            // above.
            onResourceSelected(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /** Position 0 opens the gallery; position n shows pix/style_n.webp. */
    override fun onResourceSelected(position: Int) {
        try {
            if (position == 0) {
                // Opens a picker limited to image MIME types. The result goes through
                // CallbackDispatcher 19.
                pickImageLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            } else {
                // If loading fails, the error is logged and the layer keeps its previous picture.
                binding.imageView.setImageBitmap(BitmapLoader.getBitmapFromAsset(this, "pix/style_$position.webp"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A colour swatch tints the style layer. */
    override fun onColorSelected(item: ColorItem, position: Int) {
        // A plain colour filter uses SRC_ATOP, so the style's opaque pixels take the colour and
        // transparent ones stay clear.
        binding.imageView.setColorFilter(item.color)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_done -> {
                // Kind 17 goes to both the action and the ad callback, so the ad path runs the
                // same save.
                val saveAction = ToolResultAction(this, 17)
                // Every third Done goes through the interstitial first, as in the other tools.
                val preferences = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // A stored 2 becomes 0 and shows the ad. The key is shared with the other tools,
                // so the count runs across all of them.
                val counter = (preferences.getInt("key_click_counter", 0) + 1) % 3
                preferences.edit().putInt("key_click_counter", counter).apply()
                if (counter == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(saveAction, 17))
                } else {
                    saveAction.invoke()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
