/*
 * Writes the bitmap as a PNG through FloatUtils.saveBitmapToPictures, naming it with the erase
 * tool's label plus a random UUID so that names differ between saves; callers treat a null File as
 * a failed save.
 */
package naveen.LovelyRose.activities.tools

import android.graphics.Bitmap
import app.pipeline.FloatUtils
import naveen.LovelyRose.R
import java.io.File
import java.util.UUID

fun SaveBitmapToFile(activity: EraseToolActivity, bitmap: Bitmap): File? {
    return FloatUtils.saveBitmapToPictures(
        activity,
        bitmap,
        "png",
        "${activity.getString(R.string.erase_tool)}_${UUID.randomUUID()}"
    )
}
