/*
 * Routes taps on the home screen, chosen by kind, to one of four places: the saved-files screen, a
 * bottom-sheet dialog of share targets, a camera permission check, or an image tool. Kinds 3 to 5
 * each record a tool name in host.selectedTool before asking for storage access, and kind 6 or any
 * other unlisted value takes the Cutout branch. HomeResultListener later reads that name to choose
 * the tool activity, so it has to be set before the request starts.
 */
package naveen.LovelyRose.activities.screens

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.karumi.dexter.Dexter
import app.rating.LinkDialog
import app.rating.ShareClickListener
import naveen.LovelyRose.R

class HomeClickListener(val host: HomeScreenActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                host.startActivity(Intent(host, SaveFileActivity::class.java))
            }
            1 -> {
                // The dialog is stored on host.settingsDialog before show(), and the also block
                // below reads its window back through that field to set the slide animation.
                LinkDialog(host).apply {
                    activity = host
                    // The share button ids looked up below must exist in this layout or
                    // findViewById returns null and the call throws.
                    setContentView(R.layout.dialog_home_settings)
                    window?.apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The dialog sits as a full-width sheet along the bottom edge.
                        setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        setGravity(Gravity.BOTTOM)
                    }
                    // Each share button gets a ShareClickListener tied to this dialog, with its
                    // own index: 0 for telegram, counting up to 5 for instagram.
                    findViewById<View>(R.id.telegram).setOnClickListener(ShareClickListener(this, 0))
                    findViewById<View>(R.id.messenger).setOnClickListener(ShareClickListener(this, 1))
                    findViewById<View>(R.id.gmail).setOnClickListener(ShareClickListener(this, 2))
                    findViewById<View>(R.id.facebook).setOnClickListener(ShareClickListener(this, 3))
                    findViewById<View>(R.id.message).setOnClickListener(ShareClickListener(this, 4))
                    findViewById<View>(R.id.instagram).setOnClickListener(ShareClickListener(this, 5))
                    host.settingsDialog = this
                    show()
                }.also {
                    host.settingsDialog.window?.setWindowAnimations(R.style.DialogSlide)
                }
            }
            2 -> {
                // Android 13 (TIRAMISU) and later read images through READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE. The camera permission is asked for on every version.
                val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                }
                // Listener kind 0 opens the camera only once both permissions are granted, and the
                // error listener just shows a toast. onSameThread makes Dexter deliver these
                // callbacks on the calling thread.
                Dexter.withContext(host).withPermissions(*permissions)
                    .withListener(HomePermissionListener(host, 0))
                    .withErrorListener(HomeResultListener(host, 0)).onSameThread().check()
            }
            3 -> {
                host.selectedTool = "Editor"
                host.requestStoragePermission()
            }
            4 -> {
                host.selectedTool = "Compress"
                host.requestStoragePermission()
            }
            5 -> {
                host.selectedTool = "Resize"
                host.requestStoragePermission()
            }
            else -> {
                host.selectedTool = "Cutout"
                host.requestStoragePermission()
            }
        }
    }
}
