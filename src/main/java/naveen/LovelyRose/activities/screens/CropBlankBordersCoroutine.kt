package naveen.LovelyRose.activities.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Snapshots the editor view and crops it to the bounds of its non-transparent pixels
suspend fun EditorImageActivity.cropBlankBorders(): Bitmap = suspendCoroutine { continuation ->
    val view = binding.editorView
    // ARGB_8888 keeps alpha, so untouched transparent areas read back as 0.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)

    var top = 0
    var right = bitmap.width - 1
    var bottom = bitmap.height - 1
    // Pixels are row-major with stride width. With width 100, pixel (3, 2) is at index 203.
    val pixels = IntArray(bitmap.height * bitmap.width)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

    var left = 0

    leftLoop@ for (x in 0 until bitmap.width) {
        for (y in 0 until bitmap.height) {
            // Only a pixel whose whole ARGB value is 0 counts as blank.
            if (pixels[bitmap.width * y + x] != 0) {
                left = x
                break@leftLoop
            }
        }
    }

    topLoop@ for (y in 0 until bitmap.height) {
        // Columns before left are already known blank, so the scan starts at left.
        for (x in left until bitmap.width) {
            if (pixels[bitmap.width * y + x] != 0) {
                top = y
                break@topLoop
            }
        }
    }

    // The right and bottom scans stop at left and top, which bound the content.
    rightLoop@ for (x in bitmap.width - 1 downTo left) {
        for (y in bitmap.height - 1 downTo top) {
            if (pixels[bitmap.width * y + x] != 0) {
                right = x
                break@rightLoop
            }
        }
    }

    bottomLoop@ for (y in bitmap.height - 1 downTo top) {
        for (x in bitmap.width - 1 downTo left) {
            if (pixels[bitmap.width * y + x] != 0) {
                bottom = y
                break@bottomLoop
            }
        }
    }

    // right and bottom are the last content column and row, so both are counted. If every pixel is
    // 0, they keep the last column and row, so the whole snapshot is returned.
    continuation.resume(Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1))
}
