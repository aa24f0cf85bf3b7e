/*
 * Home screen that lists the app's tools as image buttons, gathers ad consent, starts ads and, on
 * some visits, asks for a rating. onCreate runs the consent request, then ad setup, then wires the
 * buttons and the back handler. Picker and camera results go to HomeResultListener, and
 * createImageFile leaves the new file's path in imagePath. onResume bumps an open counter in
 * shared preferences that ShareImageActivity also bumps, so visits to either screen move the
 * rating schedule.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.AppBackPressCallback
import androidx.fragment.app.AppResultContract
import app.callbacks.CallbackDispatcher
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.dispatch.ConsentInfoCallback
import app.pipeline.ConsentHolder
import app.rating.DialogButtonListener
import app.rating.LinkDialog
import app.rating.RatingDialog
import com.google.android.gms.ads.MobileAds
import com.karumi.dexter.Dexter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.ads.preloadInterstitials
import naveen.LovelyRose.databinding.ActivityHomeScreenBinding

class HomeScreenActivity : ToolbarActivity(0) {

    lateinit var binding: ActivityHomeScreenBinding

    /**
     * Stays empty until createImageFile runs; after that it holds the absolute path of the last
     * file made.
     */
    var imagePath: String = ""
    /** The bottom sheet of the settings button. */
    lateinit var settingsDialog: LinkDialog
    lateinit var permissionDialog: LinkDialog
    lateinit var onBack: AppBackPressCallback

    /** The tool the picked picture opens in ("Editor", "Compress", "Resize", "Cutout"). */
    var selectedTool = "Editor"

    /**
     * Both launchers are registered as field initializers so they exist before the activity
     * starts, which registerForActivityResult requires. Results go to HomeResultListener with 1
     * for the picker and 2 for the camera.
     */
    val imagePickerLauncher = registerForActivityResult(AppResultContract(2), HomeResultListener(this, 1))

    val cameraLauncher = registerForActivityResult(AppResultContract(3), HomeResultListener(this, 2))

    // Function to create an image file in the Pictures directory
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Generate a unique file name based on the current timestamp
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"

        // Get the directory to store the image
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // createTempFile puts a generated number between prefix and suffix, so names stay distinct
        // even within one second. If getExternalFilesDir returns null, the file goes to the
        // default temp directory instead.
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        ).apply {
            // Save the file path to be used later
            imagePath = absolutePath
        }
    }

    @SuppressLint("InlinedApi")
    fun requestStoragePermission() {
        // From Android 13 (TIRAMISU), reading images needs READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Dexter reports the grant or denial to HomePermissionListener; this method does not wait
        // for the answer.
        Dexter.withContext(this)
            .withPermissions(*permissions)
            .withListener(HomePermissionListener(this, 1))
            .check()
    }


    @SuppressLint("InlineApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The UMP request takes a success listener and a failure listener. Both get this holder,
        // which already carries the activity and a fresh false flag when the request is made.
        ConsentHolder().apply {
            activity = this@HomeScreenActivity
            handled = AtomicBoolean(false)

            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

            val consentInformation = UserMessagingPlatform.getConsentInformation(this@HomeScreenActivity)
            consentInformation.requestConsentInfoUpdate(
                this@HomeScreenActivity,
                params,
                ConsentInfoCallback(4, this, consentInformation),
                CallbackDispatcher(this, 22)
            )
        }

        // Any exception from ad setup is swallowed, so the tool buttons below are still wired.
        try {
            MobileAds.initialize(this, AdInitListener(this, 0))
            // Preloading runs as a coroutine in AdHelper.scope, so onCreate does not wait for it.
            AdHelper.scope.launch {
                preloadInterstitials(this@HomeScreenActivity)
            }
        } catch (_: Exception) { }
        // All seven buttons share HomeClickListener and differ only by the index from 0 to 6
        // passed with it.
        binding.seventhImage.setOnClickListener(HomeClickListener(this, 1))
        binding.firstImage.setOnClickListener(HomeClickListener(this, 2))
        binding.fourthImage.setOnClickListener(HomeClickListener(this, 3))
        binding.secondImage.setOnClickListener(HomeClickListener(this, 4))
        binding.sixthImage.setOnClickListener(HomeClickListener(this, 5))
        binding.thirdImage.setOnClickListener(HomeClickListener(this, 6))
        binding.fifthImage.setOnClickListener(HomeClickListener(this, 0))

        // Handle the back button press using the OnBackPressedDispatcher
        onBack = AppBackPressCallback(this, 2)
        // Registered with this activity as lifecycle owner; onDestroy also removes it explicitly.
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        onBack.remove()
    }

    override fun onResume() {
        super.onResume()

        // Increment the activity open count in shared preferences
        val prefs = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
        // The count is written here and read again below. apply updates the in-memory preferences
        // at once, so the second read already sees the new value.
        val activityOpenCount = prefs.getInt("key_share_activity_opens", 0)
        prefs.edit().putInt("key_share_activity_opens", activityOpenCount + 1).apply()

        val hasRated = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
            .getBoolean("key_has_rated", false)

        if (!hasRated) {
            val shareActivityOpenCount = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                .getInt("key_share_activity_opens", 0)

            // Shows on open 1 and then on every sixth open after it. For example, 7 gives (7-1)%6
            // = 0 and shows, while 8 gives 1 and does not. The key is shared with
            // ShareImageActivity, so opens of either screen advance this count.
            if (shareActivityOpenCount == 1 || (shareActivityOpenCount > 1 && (shareActivityOpenCount - 1) % 6 == 0)) {
                val ratingDialog = RatingDialog(this@HomeScreenActivity)
                ratingDialog.setOnDismissListener(RatingDismissListener(ratingDialog, this, 0))
                ratingDialog.show()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Static for Java callers. Each call builds a new dialog and replaces the stored
         * permissionDialog before showing it.
         */
        @JvmStatic
        fun showPermissionDialog(activity: HomeScreenActivity) {
            val linkDialog = LinkDialog(activity).apply {
                this.activity = activity
                setContentView(R.layout.bottom_sheet_layout)

                // Set the dialog width and height
                window?.apply {
                    // A transparent background leaves only the layout's own views visible; the
                    // window spans the full width, wraps its content height and sits centered.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    setGravity(Gravity.CENTER)
                }

                // Set click listeners for dialog buttons
                findViewById<View>(R.id.buttonCancel).setOnClickListener(DialogButtonListener(this, 0))

                // Cancel and apply share DialogButtonListener and are told apart by 0 and 1.
                findViewById<View>(R.id.buttonApply).setOnClickListener(DialogButtonListener(this, 1))
            }
            // Store the reference to the dialog
            activity.permissionDialog = linkDialog
            linkDialog.show()
            activity.permissionDialog.window?.setWindowAnimations(R.style.SlideUpDialogAnimation)
        }
    }
}
