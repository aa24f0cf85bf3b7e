package naveen.LovelyRose.activities.screens

// The screens' own classes and members under the other names their callers use.

/** The text and sticker tools' buttons: kind 0 opens the text dialog, other kinds close the tool. */
typealias StickerButtonListener = EditorClickListener

/** Fills the sticker grid with a category's stickers (EditorImageActivity.loadStickers). */
fun EditorImageActivity.loadStickers(count: Int, category: String) =
    EditorImageActivity.loadStickers(this, count, category)
