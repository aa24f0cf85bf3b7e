package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.AppResultContract
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import app.callbacks.CallbackDispatcher
import imaging.BitmapLoader
import listeners.MultiTouchListener
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivityProfileToolBinding

/**
 * Profile tool (editor tool 14, open "Profile"): a profile frame (profile/frame_n.webp, or a picture
 * from the gallery at position 0) lies over the photo, which the user moves and zooms under it; the
 * slider sets the frame's brightness. Done hands the square back.
 */
class ProfileToolActivity : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var binding: ActivityProfileToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    val frameList = ArrayList<String>()

    /** The gallery pick; CallbackDispatcher's last branch puts the picture into the frame image. */
    val pickImageLauncher = registerForActivityResult(AppResultContract(2), CallbackDispatcher(this, 20))

    companion object {
        const val pickRequestCode = 0
        // Frames are numbered 1 to 30 in the list and the asset names.
        private const val FRAME_COUNT = 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileToolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        try {
            val sourceBitmap = com.bumptech.glide.AppHelpers.workingBitmap()
            // The photo is fitted once the frame area has its size (LayoutChangeHandler 7).
            binding.iFrame.addOnLayoutChangeListener(LayoutChangeListener(this, sourceBitmap, 7))
            // Only the photo moves, zooms and rotates. The frame above it stays put.
            binding.secondImage.setOnTouchListener(MultiTouchListener(this))
            // Kind 8 sets the frame's brightness.
            binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this, 8))
            for (i in 1..FRAME_COUNT) {
                // Numbering from 1 lets position n load frame_n.webp in onResourceSelected.
                frameList.add("frame_$i")
            }
            resourceListAdapter = ResourceListAdapter(this, R.drawable.no_items_image, false, this)
            resourceListAdapter.setItems(frameList)
            binding.recyclerView.adapter = resourceListAdapter
            // The first frame is shown at start.
            resourceListAdapter.setSelectedPosition(1)
            // Called directly so frame_1 shows without a tap. The selection highlight is set just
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

    /**
     * The fitted photo (ProfileBitmapScaler). When the frame area is wider than it is tall, the square
     * takes the photo's height as its side.
     */
    fun setPreviewBitmap(bitmap: Bitmap) {
        binding.secondImage.setImageBitmap(bitmap)
        // Only a landscape frame area resizes the square. For example, an area of 1080 x 900 with
        // a photo 900 tall gives a square 900 wide.
        if (binding.iFrame.width > binding.iFrame.height) {
            // Setting layoutParams again requests a new layout. Changing the width in place would
            // not.
            binding.iSquare.layoutParams = binding.iSquare.layoutParams.apply { width = bitmap.height }
        }
    }

    /** Position 0 opens the gallery; position n shows profile/frame_n.webp over the photo. */
    override fun onResourceSelected(position: Int) {
        try {
            if (position == 0) {
                // Opens a picker limited to image MIME types. The result goes through
                // CallbackDispatcher 20.
                pickImageLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            } else {
                // If loading fails, the error is logged and the frame keeps its previous picture.
                binding.avatarImage.setImageBitmap(BitmapLoader.getBitmapFromAsset(this, "profile/frame_$position.webp"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
                // Kind 18 goes to both the action and the ad callback, so the ad path runs the
                // same save.
                val saveAction = ToolResultAction(this, 18)
                // Every third Done goes through the interstitial first, as in the other tools.
                val preferences = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // A stored 2 becomes 0 and shows the ad. The key is shared with the other tools,
                // so the count runs across all of them.
                val counter = (preferences.getInt("key_click_counter", 0) + 1) % 3
                preferences.edit().putInt("key_click_counter", counter).apply()
                if (counter == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(saveAction, 18))
                } else {
                    saveAction.invoke()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the drawables drops the image views' hold on the frame and photo bitmaps.
        binding.avatarImage.setImageDrawable(null)
        binding.secondImage.setImageDrawable(null)
    }
}
