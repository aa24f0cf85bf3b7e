package naveen.LovelyRose.activities.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import naveen.LovelyRose.Photify
import naveen.LovelyRose.activities.screens.EditorImageActivity

/** The paint tool's Done, run by ToolResultAction 16 as `PaintToolSaveTask(activity).invoke()`. */
class PaintToolSaveTask(val activity: PaintToolActivity) {
suspend operator fun invoke() {
    // saveFrame must already be laid out: a zero width or height makes createBitmap throw.
    val view = activity.binding.saveFrame
    val bitmap = Bitmap.createBitmap(
        view.width,
        view.height,
        Bitmap.Config.ARGB_8888
    )
    view.draw(
        Canvas(
            bitmap
        )
    )
    // The rendered image travels through Photify.currentBitmap; the intent carries only the "done" flag.
    Photify.currentBitmap =
        bitmap
    val intent =
        Intent(
            activity,
            EditorImageActivity::class.java
        ).putExtra(
            "done",
            "done"
        )
    // -1 is Activity.RESULT_OK.
    activity.setResult(
        -1,
        intent
    )
    activity.finish()
}
}
