package naveen.LovelyRose.activities.screens

/** What the editor's sticker panel is adding: text stickers (the text tool) or picture stickers. */
enum class EditorMode {
    /**
     * The mode decides what the shared sticker panel adds.
     */
    TEXT,
    STICKER
}
