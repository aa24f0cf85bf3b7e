/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package app.style;

import android.view.MotionEvent;

import stickerview.BaseRelativeLayout;

/** A corner icon's event: the touch that went down on the icon, its moves, and its lift. */
public interface GestureCallbacks {
    void onStickerDown(BaseRelativeLayout layout, MotionEvent event);

    void onStickerScaleRotate(BaseRelativeLayout layout, MotionEvent event);

    void onTouchSticker(BaseRelativeLayout layout, MotionEvent event);
}
