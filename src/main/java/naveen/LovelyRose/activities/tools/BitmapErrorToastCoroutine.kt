/*
 * Shows a short toast on the paint tool activity saying the bitmap could not be initialized.
 */
package naveen.LovelyRose.activities.tools

import android.widget.Toast

suspend fun bitmapErrorToastCoroutine(thisErrorToastCoroutine: PaintToolActivity) {
    Toast.makeText(thisErrorToastCoroutine, "Unable to initialize bitmap. Please try again.", Toast.LENGTH_SHORT).show()
}
