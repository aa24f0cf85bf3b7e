/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import sticker.Sticker;

/** A picture sticker: a drawable at its own size. */
public class ImageSticker extends Sticker {
    private final Drawable drawable;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(getAlpha());
        drawable.draw(canvas);
    }
}
