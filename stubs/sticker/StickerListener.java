/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package sticker;

import text.TextStyle;

/**
 * What the sticker layer's owner hears (BaseRelativeLayout.onStickerOperationListener, also the text dialog's
 * result listener): the edit icon asks to edit a sticker, the dialog hands back a text style or a back press,
 * the scale/rotate icon tells when it is let go.
 */
public interface StickerListener {
    void checkBackPress();

    void addTextSticker(TextStyle textStyle);

    void editSticker(Sticker sticker);

    /** The scale/rotate icon was let go; nothing to do unless the owner wants to hear it. */
    default void onStickerZoomFinished(Sticker sticker) {}
}
