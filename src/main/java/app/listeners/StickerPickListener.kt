package app.listeners

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.stickers.StickerDrawable
import naveen.LovelyRose.activities.screens.EditorImageActivity

/**
 * A tap on the editor's sticker grid: adds the tapped sticker picture (the asset
 * `<folder>/<name>.webp`, the name being the grid's entry at that position) to the photo as a new
 * sticker, hides the sticker list and shows the bar of the placed sticker.
 */
class StickerPickListener(
    val activity: EditorImageActivity,
    val folder: String,
    val names: ArrayList<String>
) : OnResourceSelectedListener {

    /** A category of the sticker tool: the assets under `sticker/<category>/`, named in altStickerNames. */
    constructor(activity: EditorImageActivity, category: String) :
        this(activity, "sticker/$category", activity.altStickerNames)

    override fun onResourceSelected(position: Int) {
        // names[position] throws for an out-of-range position, and a missing asset makes open
        // throw IOException; use closes the stream either way.
        val bitmap = activity.assets.open("$folder/${names[position]}.webp").use { BitmapFactory.decodeStream(it) }
        val binding = activity.binding
        binding.stickerView.addSticker(StickerDrawable(BitmapDrawable(activity.resources, bitmap)))
        activity.slideDown(binding.wStickers)
        binding.layoutActions.visibility = View.VISIBLE
    }
}

/** The sticker set "aa" (assets `aa/sticker_N.webp`, named in stickerNames). */
fun StickerPickerListener(activity: EditorImageActivity) = StickerPickListener(activity, "aa", activity.stickerNames)

/** The sticker set "3" (assets `3/astN.webp`, named in stickerNames). */
fun StickerThumbListener(activity: EditorImageActivity) = StickerPickListener(activity, "3", activity.stickerNames)
