package state

/** A default state holder that StickerGestureHandler supplies for its other kinds; nothing in the app asks for it. */
class DefaultState(@JvmField val value: Int)
