package app.query

/**
 * The callback emoji2's EmojiProcessor hands each emoji span to (its EmojiProcessCallback is private):
 * [accept] returns false to stop processing, [getResult] gives what processing produced.
 */
interface ProcessCallback {
    /**
     * start and end bound the emoji's span within sequence.
     */
    fun accept(sequence: CharSequence, start: Int, end: Int, emoji: EmojiState): Boolean

    fun getResult(): Any
}

/**
 * An emoji's cached state bits as the emoji rasterizer keeps them (bit 2 marks it excluded); the
 * library's field is package-private.
 */
class EmojiState {
    @JvmField
    var state: Int = 0
}
