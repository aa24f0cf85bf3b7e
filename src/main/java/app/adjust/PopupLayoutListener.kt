package app.adjust

import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Kind 0: the keyboard-height popup's layout listener. The popup fills the window height and the
 * window resizes for the soft keyboard, so the part of the screen below the popup's visible frame is
 * the keyboard; a positive height is stored as `photo_editor_app/height_of_keyboard`, which the text
 * dialog reads to lift its panel.
 */
class PopupLayoutListener(
    @JvmField val popup: InputPopupWindow,
    @JvmField val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val frame = Rect()
        popup.contentView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = popup.activity.resources.displayMetrics.heightPixels
        // Example: a 2000 px screen whose frame ends at 1200 stores 800. Zero or negative means no
        // keyboard and keeps the last stored height.
        val keyboardHeight = screenHeight - frame.bottom
        if (keyboardHeight > 0) {
            popup.activity.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                .edit()
                .putInt("height_of_keyboard", keyboardHeight)
                .apply()
        }
    }
}
