/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here): its drawable
 * sticker under the name ActionHandler and the sticker pick listeners use; the same class as stickers.ImageSticker. */
package app.stickers;

import android.graphics.drawable.Drawable;

import stickers.ImageSticker;

public class StickerDrawable extends ImageSticker {
    public StickerDrawable(Drawable drawable) {
        super(drawable);
    }
}
