package app.stickerpacks;

import app.stickers.StickerPackListAdapter;

/** An add button of the sticker pack list was tapped: source is the list's adapter (its host is the list screen). */
public final class StickerPackEvent {
    /**
     * The adapter whose add button fired.
     */
    public final StickerPackListAdapter source;

    public StickerPackEvent(StickerPackListAdapter source) {
        this.source = source;
    }
}
