/*
 * Feeds the editor screen's sticker grid when a category is picked, and turns the text dialog's
 * results into text stickers on the editor view. An instance with any type other than EDIT_TEXT
 * adds new stickers. editSticker hides the tapped text sticker, opens a TextFragment with its
 * style, and gives that dialog a second instance built with EDIT_TEXT. That instance either shows
 * the hidden sticker again on back or swaps in a new sticker with the edited style. All shared
 * state sits on the activity: binding.editorView, stickerNames and stickerItemAdapter.
 */
package naveen.LovelyRose.activities.screens

import app.listeners.StickerPickerListener
import app.listeners.StickerThumbListener
import text.TextSticker
import text.TextStyle
import sticker.Sticker
import sticker.StickerListener
import listeners.OnResourceSelectedListener
import app.adapters.StickerAdapter
import texttool.TextFragment

/**
 * type selects behaviour: EDIT_TEXT (0) is used while a text sticker is being re-edited, and any other
 * value is used when adding new stickers.
 */
class EditorCallbacks(
 val activity: EditorImageActivity,

 val type: Int
) : OnResourceSelectedListener, StickerListener {

    /**
     * Only 0 is named; checkBackPress and addTextSticker send every other type value down their
     * add-new branch.
     */
    companion object {
        private const val EDIT_TEXT = 0
    }

    override fun onResourceSelected(resourceId: Int) {
        when (resourceId) {
            // Each index maps to a sticker set, given as a count and a name prefix. Indices above
            // 19 do nothing.
            0  -> activity.loadStickers(50, "flagl")
            1  -> activity.loadStickers(51, "amoji")
            2  -> activity.loadStickers(51, "child")
            3  -> activity.loadStickers(36, "christmas")
            4  -> activity.loadStickers(31, "cute")
            5  -> activity.loadStickers(30, "emoj")
            6  -> activity.loadStickers(42, "emoji")
            7  -> activity.loadStickers(35, "fruit")
            8  -> activity.loadStickers(17, "heart")
            9  -> activity.loadStickers(42, "love")
            10 -> activity.loadStickers(22, "plant")
            11 -> activity.loadStickers(37, "stickers")
            12 -> activity.loadStickers(65, "sweet")
            13 -> activity.loadStickers(29, "textcolor")
            14 -> activity.loadStickers(4, "textneon")
            15 -> activity.loadStickers(25, "chicken")
            16 -> activity.loadAlphabetStickers()

            // Unlike the sets above, this branch builds the names here, sticker_1 to sticker_22. A
            // fresh adapter shows them with the "aa" prefix and a StickerPickerListener. The list
            // is filled before submitStickers, so the adapter gets the whole set. The adapter is
            // set on thirdRecycler last and replaces the previous one.
            17 -> {
                activity.stickerNames.clear()
                for (i in (1..22)) {
                    activity.stickerNames.add("sticker_$i")
                }
                activity.stickerItemAdapter = StickerAdapter(activity, "aa", StickerPickerListener(activity))
                activity.stickerItemAdapter.submitStickers(activity.stickerNames)
                activity.binding.thirdRecycler.adapter = activity.stickerItemAdapter
            }

            // Same steps as 17, but with the names ast1 to ast25, the "3" prefix and a
            // StickerThumbListener, so taps in this set go to a different handler.
            18 -> {
                activity.stickerNames.clear()
                for (i in (1..25)) {
                    activity.stickerNames.add("ast$i")
                }
                activity.stickerItemAdapter = StickerAdapter(activity, "3", StickerThumbListener(activity))
                activity.stickerItemAdapter.submitStickers(activity.stickerNames)
                activity.binding.thirdRecycler.adapter = activity.stickerItemAdapter
            }

            19 -> {
                // The last category icon: the letter stickers, the set the grid shows at start,
                // which has no category icon of its own.
                activity.loadAlphabetStickers()
            }
        }
    }

    override fun checkBackPress() {
        when (type) {
            // The dialog closed without a result, so the sticker that editSticker hid is shown
            // again. invalidate redraws the view so it appears at once. A current sticker that is
            // already visible, or absent, is left alone.
            EDIT_TEXT -> {
                val binding = activity.binding
                val sticker = binding.editorView.currentSticker
                if (sticker != null && !sticker.visible) {
                    sticker.visible = true
                    binding.editorView.invalidate()
                }
            }
            else -> {
                val binding = activity.binding
                // Only an editor with no stickers passes the press on to the activity's back
                // callback; with stickers present, this call does nothing.
                if (binding.editorView.stickers.isEmpty()) activity.onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    override fun addTextSticker(textStyle: TextStyle) {
        when (type) {
            EDIT_TEXT -> {
                val binding = activity.binding
                (binding.editorView.stickers as MutableCollection<Sticker>).remove(binding.editorView.lastHandlingSticker)
                val textSticker = TextSticker(activity, textStyle)
                binding.editorView.addSticker(textSticker)
            }
            else -> {
                val binding = activity.binding
                // New stickers get the application context, while the edit branch above passes the
                // activity itself.
                val textSticker = TextSticker(activity.applicationContext, textStyle)
                binding.editorView.addSticker(textSticker)
            }
        }
    }

    override fun editSticker(sticker: Sticker) {
        // Only text stickers can be edited; any other sticker is ignored.
        if (sticker is TextSticker) {
            // Hiding the sticker and clearing handlingSticker keep the old text off screen and
            // unselected while the dialog is open, until the EDIT_TEXT listener restores or
            // replaces it.
            sticker.visible = false
            val binding = activity.binding
            binding.editorView.handlingSticker = null
            val textStyle = sticker.textStyle
            val textFragment = TextFragment().apply {
                this.textStyle = textStyle
            }
            textFragment.show(activity.supportFragmentManager, "TextFragment")
            textFragment.editorListener = EditorCallbacks(activity, EDIT_TEXT)
        }
    }

    /** The text dialog's back press and result, under the names its Done tab calls. */
    fun onCancel() = checkBackPress()

    fun onDone(textStyle: TextStyle) = addTextSticker(textStyle)
}
