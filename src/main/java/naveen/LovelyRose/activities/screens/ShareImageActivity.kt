/*
 * Preview screen for one saved image that offers sharing to specific apps or through a general
 * chooser and, on some visits, asks for a rating. The path comes from the "path" intent extra,
 * becomes imageFile and is shown with Glide. The four share buttons hand control to
 * ShareClickListener, and shareImageTo builds the share intent from imageFile. onResume advances
 * the open counter it shares with HomeScreenActivity.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.fragment.app.AppBackPressCallback
import com.bumptech.glide.Glide
import app.rating.RatingDialog
import com.google.android.gms.ads.MobileAds
import java.io.File
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ActivityShareImageBinding

class ShareImageActivity : ToolbarActivity(0) {
    lateinit var binding: ActivityShareImageBinding
    /**
     * Set in onCreate before any share button is wired; shareImageTo reads it for every share.
     */
    lateinit var imageFile: File

    @SuppressLint("NewApi")
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Get the file path from the intent
        val imagePath = intent.getStringExtra("path")
        // Glide is called below with the application context, so the load follows the app's
        // lifecycle rather than this activity's.
        imageFile = File(imagePath.orEmpty())

        // Load the image using Glide
        Glide.with(applicationContext)
            .asDrawable()
            .load(imageFile)
            .into(binding.secondImage)

        try {
            MobileAds.initialize(this, AdInitListener(this, 1))
        } catch (_: Exception) { }

        // Set up click listeners for sharing

        binding.firstImage.setOnClickListener(ShareClickListener(this, 0))
        // Together with firstImage, the four share buttons use ShareClickListener and are told
        // apart by the indexes 0 to 3.
        binding.thirdImage.setOnClickListener(ShareClickListener(this, 1))
        binding.fourthImage.setOnClickListener(ShareClickListener(this, 2))
        binding.fifthImage.setOnClickListener(ShareClickListener(this, 3))

        // Handle the back button press using the OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, AppBackPressCallback(this, 4))
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun shareImageTo(packageName: String?) {
        try {
            // Create an intent to share the image
            val authority = applicationContext.packageName + ".provider"
            // The authority must match the FileProvider declared for the app. A file outside its
            // configured paths makes getUriForFile throw, and the catch below absorbs that.
            val uri = FileProvider.getUriForFile(
                this,
                authority,
                imageFile
            )

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            // Add text and flags for specific platforms
            if (packageName != null) {
                // A null packageName leaves the target open and adds no text; a named package
                // limits the intent to that app.
                intent.setPackage(packageName)
                // Every named target except com.twitter.android also gets the share text plus a
                // store link built from this app's package name.
                if (packageName != "com.twitter.android") {
                    val shareText = getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + applicationContext.packageName
                    intent.putExtra(Intent.EXTRA_TEXT, shareText)
                }
                if (packageName == "com.facebook.katana") {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            // Create a chooser to show all available apps for sharing
            val chooser = Intent.createChooser(intent, "Share via")
            // The chooser wraps the intent in every case, including when a package was set.
            startActivity(chooser)
        } catch (e: Exception) {
            // Any exception is printed and dropped, so a failed share leaves the user on this
            // screen with no message.
            e.printStackTrace()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onResume() {
        super.onResume()

        // Increment the activity open count in shared preferences
        val prefs = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
        // Reads and bumps the same key as HomeScreenActivity, so the count covers opens of both
        // screens.
        val activityOpenCount = prefs.getInt("key_share_activity_opens", 0)
        prefs.edit().putInt("key_share_activity_opens", activityOpenCount + 1).apply()

        val hasRated = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
            .getBoolean("key_has_rated", false)

        if (!hasRated) {
            val shareActivityOpenCount = applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                .getInt("key_share_activity_opens", 0)

            // Same schedule as the home screen: opens 1, 7, 13 and so on show the dialog.
            // RatingDismissListener gets index 1 here and 0 on the home screen.
            if (shareActivityOpenCount == 1 || (shareActivityOpenCount > 1 && (shareActivityOpenCount - 1) % 6 == 0)) {
                val ratingDialog = RatingDialog(this@ShareImageActivity)
                ratingDialog.setOnDismissListener(RatingDismissListener(ratingDialog, this, 1))
                ratingDialog.show()
            }
        }
    }

}
