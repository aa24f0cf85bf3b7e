package stickers;

/**
 * The target of app.rating.ActionClickListener's kind 4: something done when its view is tapped. Nothing in the
 * sticker screens creates that kind; a one-method declaration keeps the branch compiling.
 */
public interface StickerPackAction {
    /**
     * Runs when the view is tapped. It takes and returns nothing, so an implementation carries its
     * own state.
     */
    void perform();
}
