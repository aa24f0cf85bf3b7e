/*
 * Handles the result of a Dexter multi-permission request started from the home screen. Kind 0
 * creates an image file, wraps it in a content URI from the app's FileProvider and launches the
 * camera with it. Any other kind opens the system picker for external gallery images. For either
 * kind, any permanently denied permission brings up the host's permission dialog, checked
 * separately from the granted case.
 */
package naveen.LovelyRose.activities.screens

import android.content.Intent
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import naveen.LovelyRose.R

class HomePermissionListener(val host: HomeScreenActivity, val kind: Int) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Continues straight to the system prompt without showing a rationale of its own.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        when (kind) {
            0 -> {
                if (report.areAllPermissionsGranted()) {
                    try {
                        // The authority is the package name plus ".provider". It must match the
                        // provider declared for the app, or getUriForFile throws. That failure,
                        // like a failed file creation or launch, lands in the catch below and
                        // shows the no-app toast.
                        FileProvider.getUriForFile(host, host.applicationContext.packageName + ".provider", host.createImageFile())
                            .let { host.cameraLauncher.launch(it) }
                    } catch (e: Exception) {
                        val message = host.getString(R.string.no_app_found)
                        Toast(host).apply {
                            duration = Toast.LENGTH_SHORT
                            setGravity(Gravity.CENTER, 0, 0)
                            view = host.layoutInflater.inflate(R.layout.layout_show_message, null)
                            (view!!.findViewById<View>(R.id.toast_text) as TextView).text = message
                        }.show()
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeScreenActivity.showPermissionDialog(
                        host
                    )
                }
            }
            else -> {
                if (report.areAllPermissionsGranted()) {
                    host.imagePickerLauncher.launch(Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeScreenActivity.showPermissionDialog(
                        host
                    )
                }
            }
        }
    }
}
