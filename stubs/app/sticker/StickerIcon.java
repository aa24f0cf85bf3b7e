/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls (EditorView, EditorImageActivity, EditorCallbacks, StickerGestureHandler, the adapters):
 * stickers placed by a matrix, added, selected, moved, scaled, rotated, flipped, deleted, faded, locked, drawn,
 * with corner icons whose events the app supplies. */
package app.sticker;

import android.graphics.drawable.Drawable;

import app.style.GestureCallbacks;

/** A corner icon of the selected sticker: its picture, its corner and name, and the event its touches go to. */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int position;
    private final String name;
    private GestureCallbacks iconEvent;

    public StickerIcon(Drawable drawable, int position, String name) {
        this.drawable = drawable;
        this.position = position;
        this.name = name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /** LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTTOM of the sticker's frame. */
    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public GestureCallbacks getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(GestureCallbacks iconEvent) {
        this.iconEvent = iconEvent;
    }
}
