/*
 * Copies the file with FloatUtils.copyFileToPictures, named resize_img plus "_" and a random UUID
 * so each save differs.
 */
package naveen.LovelyRose.activities.tools

import java.io.File
import java.util.UUID
import naveen.LovelyRose.R
import app.pipeline.FloatUtils

fun saveWithUniqueName(activity: ResizeToolActivity, file: File): File? {
    val uuid = UUID.randomUUID().toString()
    return FloatUtils.copyFileToPictures(
        activity,
        file,
        activity.getString(R.string.resize_img) + "_" + uuid
    )
}
