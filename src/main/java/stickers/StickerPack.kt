package stickers

/** The sticker pack under the name app/rating/ActionClickListener.kt uses: app.stickers.SizePair. */
typealias StickerPack = app.stickers.SizePair
