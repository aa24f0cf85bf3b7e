/*
 * Crops the shared working bitmap in a CropImageView that starts with a rectangle shape,
 * guidelines, fit-center scaling, auto zoom and a free ratio. A horizontal list of aspect ratios
 * reports picks to onAspectRatioSelected, which locks or frees the crop ratio. Four text controls
 * get CropperClickListener instances with modes 0 to 3. Any exception during setup is logged and
 * closes the screen. Done runs a ToolResultAction, and every third press goes through an
 * interstitial first.
 */
package naveen.LovelyRose.activities.tools

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.AppBackPressCallback
import androidx.recyclerview.widget.LinearLayoutManager
import activity.ToolbarActivity
import app.adapters.AspectRatioListener
import app.adapters.StickerIconAdapter
import app.adapters.ToolResultAction
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.Guidelines
import com.canhub.cropper.CropImageView.ScaleType
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.screens.FullScreenAdCallback
import naveen.LovelyRose.databinding.ActivityCropperToolBinding
import naveen.LovelyRose.model.AspectRatioModel

class CropperToolActivity : ToolbarActivity(), AspectRatioListener {

    lateinit var binding: ActivityCropperToolBinding
    lateinit var backCallback: AppBackPressCallback
    var adapter: StickerIconAdapter? = null

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Called last in onCreate, after the crop view and list are set up. It also registers the back
     * callback.
     */
    fun setupControls() {
        binding.run {
            // Inside binding.run, this refers to the binding, so each listener receives the
            // binding together with its mode number.
            secondText.setOnClickListener(CropperClickListener(this,0))
            thirdText.setOnClickListener(CropperClickListener(this,1))
            fourthText.setOnClickListener(CropperClickListener(this,2))
            firstText.setOnClickListener(CropperClickListener(this,3))
        }
        backCallback = AppBackPressCallback(this, 10)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onAspectRatioSelected(aspectRatio: AspectRatioModel) {
        val cropImageView = binding.cropImageView
        // A 10:10 entry stands for a free crop
        val isAspectRatioFixed = aspectRatio.width != 10 || aspectRatio.height != 10
        cropImageView.setFixedAspectRatio(isAspectRatioFixed)
        if (isAspectRatioFixed) {
            val width = aspectRatio.width
            val height = aspectRatio.height
            cropImageView.setAspectRatio(width, height)
            binding.cropImageView.setFixedAspectRatio(true)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityCropperToolBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupToolbar()
        // Any exception thrown during setup prints its stack trace and finishes the activity.
        try {
            val bitmap = com.bumptech.glide.AppHelpers.workingBitmap()
            binding.cropImageView.run {
                setImageBitmap(bitmap)
                guidelines = Guidelines.ON
                cropShape = CropShape.RECTANGLE
                scaleType = ScaleType.FIT_CENTER
                isAutoZoomEnabled = true
                setFixedAspectRatio(false)
            }
            val aspectRatioAdapter = StickerIconAdapter(this, false)
            // Registering this activity as the listener is what routes ratio picks to
            // onAspectRatioSelected.
            aspectRatioAdapter.aspectRatioListener = this
            adapter = aspectRatioAdapter
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@CropperToolActivity, LinearLayoutManager.HORIZONTAL, false)
                // The qualified name is needed because a bare adapter inside apply would mean the
                // RecyclerView's own property.
                adapter = this@CropperToolActivity.adapter
            }
            setupControls()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tool_result_action, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        // If setup threw before setupControls ran, backCallback was never set, hence the check.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        // Detaching the adapter drops the RecyclerView's reference to it.
        binding.recyclerView.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.tool -> {
                val action = ToolResultAction(this, 7)
                // Every third use goes through an ad before the action runs
                val sharedPreferences = getSharedPreferences("photo_editor_app", MODE_PRIVATE)
                // The blur tool uses the same preference file and key, so presses in both tools
                // count toward the same every-third-press ad.
                val clickCounter = (sharedPreferences.getInt("key_click_counter", 0) + 1) % 3
                sharedPreferences.edit().putInt("key_click_counter", clickCounter).apply()
                if (getSharedPreferences("photo_editor_app", MODE_PRIVATE).getInt("key_click_counter", 0) == 0) {
                    AdHelper.showInterstitial(this, FullScreenAdCallback(action, 6))
                } else {
                    action.invoke()
                }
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
}
