package defaults

/** The shared default value that StickerGestureHandler kind 9 supplies; nothing in the app asks for it. */
object DefaultHolder {
    @JvmField
    val DEFAULT: Any = Any()
}
