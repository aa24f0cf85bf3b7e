package app.events

import android.view.MotionEvent
import app.style.GestureCallbacks
import sticker.Sticker
import stickerview.BaseRelativeLayout

/**
 * The delete (kind 6) and flip (kind 7) corner icons of a sticker: on release, the sticker being
 * handled is removed, or mirrored left to right.
 */
class StickerEvent(@JvmField val kind: Int) : GestureCallbacks {
    override fun onStickerDown(layout: BaseRelativeLayout, event: MotionEvent) {
    }

    override fun onStickerScaleRotate(layout: BaseRelativeLayout, event: MotionEvent) {
    }

    override fun onTouchSticker(layout: BaseRelativeLayout, event: MotionEvent) {
        // Any kind other than 6 flips, so a new icon kind needs its own branch.
        when (kind) {
            6 -> layout.removeCurrentSticker()
            else -> layout.flipCurrentSticker(Sticker.FLIP_HORIZONTALLY)
        }
    }
}
