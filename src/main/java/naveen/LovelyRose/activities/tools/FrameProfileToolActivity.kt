/*
 * Places the user's working photo behind a frame mask chosen from 52 style assets; list position 0
 * opens the system image picker instead. The working bitmap goes to ScaleFrameProfileBitmap only
 * once iFrame has a size, either from a Main coroutine or from a layout-change listener.
 * showEditBitmap stores a given bitmap in editBitmap, shows it in secondImage and may square
 * squareLayout. Done shares the press counter with the other tool screens and shows an
 * interstitial on every third press.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.AppBackPressCallback
import androidx.fragment.app.AppResultContract
import imaging.BitmapLoader
import app.callbacks.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.MultiTouchListener
import listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.activities.screens.SeekBarChangeHandler
import naveen.LovelyRose.databinding.ActivityProfileToolBinding

class FrameProfileToolActivity : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var binding: ActivityProfileToolBinding
    lateinit var resourceListAdapter: ResourceListAdapter
    val styleIds = ArrayList<String>()
    /**
     * Set only by showEditBitmap; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editBitmap: Bitmap
    lateinit var onBackPressedCallback: AppBackPressCallback
    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    val pickImageLauncher = registerForActivityResult(AppResultContract(2), CallbackDispatcher(this, 13))
    /**
     * One handler instance kept for the activity's lifetime and attached to the seek bar in
     * onCreate.
     */
    val seekBarChangeListener = SeekBarChangeHandler(this, 5)


    companion object{
        // Static helper that takes the activity explicitly; it touches views, so it must run on
        // the main thread after binding is set.
        fun showEditBitmap(activity: FrameProfileToolActivity, outputBitmap: Bitmap) {
            activity.editBitmap = outputBitmap
            activity.binding.secondImage.setImageBitmap(outputBitmap)
            val maxWidth = activity.binding.iFrame.width
            val maxHeight = activity.binding.iFrame.height
            // Only a wider-than-tall frame changes squareLayout, using the bitmap height for both
            // sides: a 1080×720 frame with a 720-pixel-high bitmap gives a 720×720 square. A
            // portrait or square frame keeps its layout params.
            if (maxWidth > maxHeight) {
                // A ConstraintLayout lays a MATCH_PARENT child out at its full height whatever SquareLayout
                // measures, which left Done's picture with an empty band; the square gets its side here.
                val avatarImageLayoutParams = ConstraintLayout.LayoutParams(activity.editBitmap.height, activity.editBitmap.height)
                activity.binding.squareLayout.layoutParams = avatarImageLayoutParams
            }
        }
        // List position that opens the image picker instead of loading a style.
        const val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupToolbar()

        val sourceBitmap = com.bumptech.glide.AppHelpers.workingBitmap()
        binding.iFrame.apply {

            // isLaidOut with no pending request means width and height are current. In onCreate
            // that is normally not yet so, and the listener branch below waits for layout.
            if (isLaidOut && !isLayoutRequested) {
                val totalWidth = width
                val totalHeight = height
                // A zero side leaves nothing to fit into, so the user gets the error toast and no
                // photo is placed.
                if (totalWidth > 0 && totalHeight > 0) {
                    // Launched on the main thread; the call runs after the current onCreate work
                    // returns.
                    CoroutineScope(Dispatchers.Main).launch {
                        naveen.LovelyRose.activities.tools.ScaleFrameProfileBitmap(sourceBitmap, totalWidth, totalHeight, this@FrameProfileToolActivity)
                    }
                } else {
                    val message = getString(R.string.error_cant_load_image)
                    Toast(this@FrameProfileToolActivity).apply {
                        duration = Toast.LENGTH_SHORT
                        setGravity(Gravity.CENTER, 0, 0)
                        (layoutInflater.inflate(R.layout.custom_toast, null).apply {
                            // The non-null assertion throws if custom_toast has no toast_text
                            // view.
                            findViewById<TextView>(R.id.toast_text)!!.text = message
                        }).also { view = it }
                    }.show()
                }
            } else {
                // The listener is attached to iFrame with the same source bitmap, so it fires when
                // iFrame's bounds change.
                addOnLayoutChangeListener(LayoutChangeListener(this@FrameProfileToolActivity, sourceBitmap, 2))
            }
        }

        binding.secondImage.setOnTouchListener(MultiTouchListener (this ))

        // Style 1 shows by default, matching setSelectedPosition(1) below.
        val defaultBitmap = BitmapLoader.getBitmapFromAsset(this, "frame/style_1.webp")
        binding.avatarImage.setImageBitmap(defaultBitmap)
        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)


        onBackPressedCallback = AppBackPressCallback(this, 13)
        // Registering with the activity as owner ties the callback to its lifecycle, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)


        // 52 ids, style_1 to style_52; position p loads frame/style_p.webp in onResourceSelected.
        for (i in 1..52) {
            styleIds.add("style_$i")
        }
        resourceListAdapter = ResourceListAdapter(this, R.drawable.ic_transparent_bg, false, this)
        resourceListAdapter.setItems(styleIds)
        binding.recyclerView.adapter = resourceListAdapter
        resourceListAdapter.setSelectedPosition(1)
    }

    override fun onResourceSelected(position: Int) {
        if (position == initialValue) {
            // Opens the picker for any image type; the result goes to the dispatcher registered
            // with pickImageLauncher.
            val pickImageIntent = Intent(Intent.ACTION_PICK)
                .setType("image/*")
            pickImageLauncher.launch(pickImageIntent)
        } else {
            // Position 7 loads frame/style_7.webp and replaces the mask shown in avatarImage.
            val frameMask = BitmapLoader.getBitmapFromAsset(this, "frame/style_${position}.webp")
            binding.avatarImage.setImageBitmap(frameMask)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_activities, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuDone -> {
                val doneAction = ToolResultAction(this, 9)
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
                    AdHelper.showInterstitial(this, FullScreenAdCallback(doneAction, 9))
                }
                else {
                    doneAction.invoke()
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both image views so they no longer hold the mask and photo bitmaps.
        binding.apply {
            avatarImage.setImageDrawable(null)
            secondImage.setImageDrawable(null)
        }
    }
}
