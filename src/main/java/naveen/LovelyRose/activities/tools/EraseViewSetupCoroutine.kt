/*
 * Finishes the erase tool's start-up on the main thread. If hasChanges was set during loading, it
 * shows a wait toast and closes the activity. Otherwise it builds a fresh PathDrawView over
 * originalBitmap, makes a padded copy of backupBitmap for checkerShader, resets the seek bars and
 * puts the views into relativeLayout.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.imageutils.BitmapFileUtils
import naveen.LovelyRose.R
import naveen.LovelyRose.editor.PathDrawView

class EraseViewSetupCoroutine(
    private val activity: EraseToolActivity
) {
    suspend operator fun invoke() {
        activity.binding.progressBar.visibility = View.GONE
        if (activity.hasChanges) {
            val message = activity.getString(R.string.please_waite)
            val toast = Toast(activity)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            val view = activity.layoutInflater.inflate(R.layout.view_toast, null)
            view.findViewById<TextView>(R.id.textView3)!!.text = message
            toast.view = view
            toast.show()
            activity.finish()
        } else {
            // A new PathDrawView replaces any earlier one and is registered as its own touch
            // listener.
            activity.eraseView = PathDrawView(activity)
            val imageView = ImageView(activity)
            val eraseView = activity.eraseView
            eraseView.setImageBitmap(EraseToolActivity.originalBitmap)
            eraseView.invalidate()
            eraseView.ready = true
            eraseView.setOnTouchListener(eraseView)
            eraseView.MODE = 1
            eraseView.invalidate()
            // EraseLoadCoroutine sets hasChanges when originalBitmap is null, so this branch
            // expects the bitmap to be present.
            val bitmap = EraseToolActivity.originalBitmap!!
            // config can be null, so ARGB_8888 is the fallback for both padded copies.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val paint = Paint()
            paint.color = Color.GREEN
            paint.alpha = 80
            val padding = BitmapFileUtils.dpToPx(activity, 42)
            val paddingFloat = padding.toFloat()
            // The image gets a 42 dp transparent margin on each side; for example, a 1000 px wide
            // image with padding 126 px gives a width of 1000 + 252 = 1252.
            val width = EraseToolActivity.imageWidth + padding * 2
            val height = EraseToolActivity.imageHeight + padding * 2
            // Preview with a translucent green overlay over the image area
            val overlayFull = Bitmap.createBitmap(width, height, config)
            val overlayCanvas = Canvas(overlayFull)
            overlayCanvas.drawColor(Color.TRANSPARENT)
            // Without backupBitmap both padded copies stay fully transparent.
            EraseToolActivity.backupBitmap?.let { base ->
                overlayCanvas.drawBitmap(base, paddingFloat, paddingFloat, null)
                overlayCanvas.drawRect(paddingFloat, paddingFloat, paddingFloat + EraseToolActivity.imageWidth, paddingFloat + EraseToolActivity.imageHeight, paint)
            }
            val backupFull = Bitmap.createBitmap(EraseToolActivity.imageWidth + padding * 2, EraseToolActivity.imageHeight + padding * 2, config)
            val backupCanvas = Canvas(backupFull)
            backupCanvas.drawColor(Color.TRANSPARENT)
            EraseToolActivity.backupBitmap?.let { backupCanvas.drawBitmap(it, paddingFloat, paddingFloat, null) }
            // The padded backup, scaled to fit the canvas, is stored as a repeating shader in the
            // shared checkerShader field.
            EraseToolActivity.checkerShader = BitmapShader(
                BitmapFileUtils.scaleBitmapToFit(activity.canvasWidth, activity.canvasHeight, backupFull),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
            // The green-tinted preview is scaled the same way, but the view holding it is hidden
            // below.
            imageView.setImageBitmap(BitmapFileUtils.scaleBitmapToFit(activity.canvasWidth, activity.canvasHeight, overlayFull))
            val binding = activity.binding
            // Seeding secondSeekBar with offset + 150 mirrors EraseOffsetHandler, which subtracts
            // 150 from progress.
            binding.secondSeekBar.progress = eraseView.offset + 150
            binding.fourthSeekBar.progress = 18
            binding.fifthSeekBar.progress = 20
            val layout = binding.relativeLayout
            // Old children are removed and scaling is reset; imageView is added first so eraseView
            // draws above it.
            layout.removeAllViews()
            layout.scaleX = 1.0f
            layout.scaleY = 1.0f
            layout.addView(imageView)
            layout.addView(eraseView)
            eraseView.invalidate()
            imageView.visibility = View.GONE
            EraseToolActivity.originalBitmap?.recycle()
        }
    }
}
