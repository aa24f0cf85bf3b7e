package naveen.LovelyRose.activities.screens

// The screens' own classes and members under the other names their callers use.

/** The home screen's result and Dexter-error listener (gallery pick = kind 1, camera = other kinds). */
typealias LauncherCallback = HomeResultListener

/** The home screen's permission listener (camera = kind 0, gallery pick = other kinds). */
typealias PermissionCheckListener = HomePermissionListener

/** The text and sticker tools' buttons: kind 0 opens the text dialog, other kinds close the tool. */
typealias StickerButtonListener = EditorClickListener

/** The undo (kind 0) and redo buttons. */
typealias ScrollButtonListener = EditorImageClickListener

/** Fills the sticker grid with a category's stickers (EditorImageActivity.loadStickers). */
fun EditorImageActivity.loadStickers(count: Int, category: String) =
    EditorImageActivity.loadStickers(this, count, category)
