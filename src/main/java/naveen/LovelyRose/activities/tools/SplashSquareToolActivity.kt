/*
 * Hosts the splash-square tool. onCreate inflates the binding, starts SplashSquareToolLoader on a
 * background dispatcher, wires the first image's click and the back handling, and fills a list of
 * fifty style names. Choosing a style loads its frame and mask assets and applies them to the
 * square view, while the Done menu item saves through ToolResultAction 21, sometimes behind an
 * interstitial ad.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.databinding.ActivitySquareToolBinding
import activity.ToolbarActivity
import app.adapters.ResourceListAdapter
import app.adapters.ToolResultAction
import app.rating.ActionClickListener
import listeners.OnResourceSelectedListener
import imaging.BitmapLoader

class SplashSquareToolActivity 
    : ToolbarActivity(),
    OnResourceSelectedListener {

    // Nullable, but it is set first thing in onCreate, and the !! uses elsewhere rely on that
    // order.
    var binding: ActivitySquareToolBinding? = null
    var sourceBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    lateinit var resourceListAdapter: ResourceListAdapter
    val styleList = ArrayList<String>()
    var firstLoad = true
    var styleBitmaps: app.styles.StyleBitmaps? = null
    // The scope's main dispatcher is overridden by Dispatchers.Default for the loader, and
    // cancelling it in onDestroy stops a loader that is still running.
    val scope = MainScope()
    lateinit var onBack: androidx.activity.OnBackPressedCallback

    /** False: grey square over the colour picture; true: colour square over the grey picture. */
    var isSwapped = false

    /** Moves and scales the style square; made by SplashSquareToolLoader. */
    var squareEditor: SquareEditor? = null

    override fun onResourceSelected(position: Int) = loadStyle(position)

    private fun setupBackHandling()
    {
        binding!!.firstImage.setOnClickListener(ActionClickListener(
            this,
            10
        ))
        // The callback is enabled from the start, so back simply finishes the activity with no
        // further handling.
        onBack = object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SplashSquareToolActivity.finish()
                }
            }
        onBackPressedDispatcher.addCallback(this, onBack)
    }
    
    // Loads "splash/style_<position>_frame.webp" and its "_mask.webp" partner; for position 3 that
    // is "splash/style_3_frame.webp". Position 0 is the "none" cell: no mask and no frame, so the
    // square's picture shows whole.
    fun loadStyle(position: Int) 
    {
        val frameBitmap = if (position == 0) null else BitmapLoader.getBitmapFromAsset(
            this,
            "splash/style_$position" + "_frame.webp"
        )

        val maskBitmap = if (position == 0) null else BitmapLoader.getBitmapFromAsset(
            this,
            "splash/style_$position" + "_mask.webp"
        )

        // Both bitmaps are null for position 0, and the pair is kept in styleBitmaps so that
        // onDestroy can drop it.
        styleBitmaps = app.styles.StyleBitmaps(maskBitmap, frameBitmap)

        val binding = binding!!
        val style = styleBitmaps!!
        binding.squareView.run {
            // Before its first layout the square view has no size, so the style is applied from a
            // posted runnable that runs later instead.
            if (isLaidOut) {
                applyStyle(style)
            } else {
                post {
                    applyStyle(style)
                }
            }
        }
    }
    
    private fun setupStyleList() 
    {
        (1..50).forEach { styleList.add("style_$it") }
        resourceListAdapter = ResourceListAdapter(
            this,
            2131230987,
            false,
            this
        )
        resourceListAdapter.setItems(styleList)
        binding!!.recyclerView.adapter = resourceListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?)
     {
        super.onCreate(savedInstanceState)

        binding = ActivitySquareToolBinding.inflate(layoutInflater)
        setContentView(
            binding!!.root
        )

        setupToolbar()

        try 
        {
            binding!!.progressBar.visibility = View.GONE
            binding!!.textView.text = getString(2131952040)

            // The loader runs off the main thread, and the back handling and list setup below go
            // ahead without waiting for it.
            scope.launch(Dispatchers.Default) {
                SplashSquareToolLoader(this@SplashSquareToolActivity)
            }

            setupBackHandling()
            setupStyleList()

        } catch (e: Exception) {
            // Any setup exception is printed and swallowed, which leaves the activity open with
            // whatever was set up before the failure.
            e.printStackTrace()
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            2131689474,
            menu
        )
        return true
    }

    override fun onDestroy() 
    {
        super.onDestroy()
        scope.cancel()
        // Dropping styleBitmaps releases the activity's reference to the mask and frame bitmaps
        // before the GC request.
        styleBitmaps = null
        System.gc()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean 
    {
        return when (
            item.itemId
        ) 
        {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_done -> {
                
                val save = ToolResultAction(this, 21)
                // Every third click shows an interstitial ad before saving.
                val prefs =
                    getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // The stored counter cycles through 1, 2 and then 0, and the press that stores 0
                // is the one that shows the ad.
                val counter =
                    (prefs.getInt("key_click_counter", 0) + 1) % 3
                prefs.edit().putInt(
                    "key_click_counter", counter
                ).apply()

                // apply updates the in-memory preferences at once, so this read returns the
                // counter that was just stored.
                val savedCount =
                    getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                        .getInt("key_click_counter", 0)

                if (savedCount == 0) {
                    AdHelper.showInterstitial(
                        this,
                        FullScreenAdCallback(
                            save,
                            21
                        )
                    )
                } else {
                    // On the other two presses the result is saved immediately, without an ad.
                    save.invoke()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
