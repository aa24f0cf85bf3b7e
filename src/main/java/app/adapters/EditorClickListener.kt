/*
 * Handles a view click by switching on an integer kind fixed at construction, and casts the two
 * untyped constructor values to whatever that branch expects. Several branches move an adapter's
 * selected position to the clicked holder's adapterPosition, re-bind the old and new rows, and
 * then report the choice to a listener. Other branches do different work. One routes an editor
 * tool choice into EditorImageActivity and one opens a saved image in an external viewer. Others
 * forward a sticker pack click, slide the sticker panel up, or run another click listener and then
 * an action callback. A kind built with the wrong target or payload types fails with a
 * ClassCastException only when clicked.
 */
package app.adapters

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import app.actions.ActionCallback
import app.callbacks2.ToolCallbackDispatcher
import app.listeners.OnResourceSelectedListener
import app.stickerpacks.StickerPackEvent
import app.stickerpacks.StickerPackPayload
import java.io.File
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.activities.screens.SaveFileActivity
import naveen.LovelyRose.activities.tools.EraseToolActivity
import naveen.LovelyRose.databinding.ActivityEditorImageBinding
import naveen.LovelyRose.model.AspectRatioModel
import naveen.LovelyRose.model.EditingToolsModel
import naveen.example.samplestickerapp.StickerPackListActivity

/**
 * Click listener implementation that dispatches to module-specific behavior selected by [kind].
 */
class EditorClickListener(
    /** Module behavior selector used by [onClick]. */
    private val kind: Int,
    /** Adapter, activity, or primary payload used by the selected behavior. */
    private val target: Any?,
    /** Holder, data, callback, or secondary payload used by the selected behavior. */
    private val payload: Any?
) : View.OnClickListener {
    /**
     * Positions come from adapterPosition at click time, not from when the row was bound, so they
     * reflect any moves made since the row was bound.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 sets the selection and tells the adapter's listener, cast to
            // ToolStateListener. It then redraws every row instead of only the old and new ones.
            0 -> {
                val position = (payload as StickerIconHolder).adapterPosition
                val adapter = target as StickerIconAdapter
                adapter.selected = position
                (adapter.listener as ToolStateListener).onToolStateChanged(adapter.selected)
                adapter.notifyDataSetChanged()
            }

            // Kind 1 keeps the old selection so both rows get re-bound. For example, moving from 2
            // to 5 notifies row 2, then row 5, and then passes items[5] and 5 to
            // selectionListener, which is skipped when null.
            1 -> {
                val adapter = target as StickerIconAdapter
                val previous = adapter.selected
                val item = payload as StickerIconHolder
                adapter.selected = item.adapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selected)
                val model = adapter.items[adapter.selected]
                adapter.selectionListener?.onItemSelected(model, item.adapterPosition)
            }

            // Kind 2 follows the same pattern for BrushColorAdapter, but its listener is called
            // without a null check and receives only the selected item.
            2 -> {
                val adapter = target as BrushColorAdapter
                val previous = adapter.selected
                val item = payload as RecyclerView.ViewHolder
                adapter.selected = item.adapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selected)
                adapter.listener.onAdjustSelected(adapter.items[adapter.selected])
            }

            // Kind 3 swaps the roles: target is the holder and payload is the adapter.
            3 -> {
                val position = (target as StickerIconHolder).adapterPosition
                // -1 is RecyclerView.NO_POSITION, which a holder reports when it has no current
                // adapter position; the click is then ignored.
                if (position != -1) {
                    val adapter = payload as StickerIconAdapter
                    val previousSelected = adapter.selected
                    // Tapping the ratio that is already selected does nothing, so the listener
                    // never gets the same model twice in a row.
                    if (previousSelected != position) {
                        adapter.selected = position
                        // The element is cast to AspectRatioModel, so this kind needs an adapter
                        // whose items are aspect-ratio models.
                        val model = (adapter.items as List<*>)[position] as AspectRatioModel
                        (adapter.listener as AspectRatioListener?)?.onAspectRatioSelected(model)
                        adapter.notifyItemChanged(previousSelected)
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            // Kind 4 stores the clicked tool on the activity, then handles it in one of four ways.
            // It reconfigures the editor screen in place, hands the tool to onToolSelected, opens
            // a tool by index, or launches the erase screen.
            4 -> {
                val item = payload as ToolHolder
                val position = item.adapterPosition
                val adapter = target as ToolListAdapter
                val activity =
                    adapter.listener as naveen.LovelyRose.activities.screens.EditorImageActivity?
                if (activity != null) {
                    activity.currentTool = (adapter.items[position] as ToolItem).tools
                    val tool = activity.currentTool
                    when (tool) {

                        // Sticker mode shows the sticker panel and the third image and unlocks the
                        // editor view. It then slides the tool list down and the sticker container
                        // up.
                        EditingToolsModel.STICKER -> {
                            activity.binding!!.labelText.       text = activity.getString(R.string.add_sticker)
                            activity.binding!!. apply {
                                wStickers.visibility = View.VISIBLE
                                thirdImage.visibility = View.VISIBLE
                                activity.refreshLayoutDelayed()
                                editorView.setLocked(false)
                                activity.slideDown(recyclerViewTools)
                                secondRecycler.visibility = View.GONE
                                activity. slideUp(cStickers)
                                activity.activeMode = naveen.LovelyRose.activities.screens.EditorMode.STICKER
                            }
                        }

                        // Text mode opens the text dialog and shows the subtitle. Like sticker
                        // mode, it unlocks the editor, slides the tool list down and hides the
                        // second recycler.
                        EditingToolsModel.TEXT -> {
                            activity. binding!!. apply {
                                labelText.text = activity.getString(R.string.text)
                                activity. activeMode = naveen.LovelyRose.activities.screens.EditorMode.TEXT
                                editorView.    setLocked(false)
                                activity.showTextDialog()
                                activity.slideDown(recyclerViewTools)
                                 subtitleText.visibility = View.VISIBLE
                                thirdImage.visibility = View.VISIBLE
                                secondRecycler.visibility = View.GONE
                            }
                        }

                        // These three tools are handed to the activity's own onToolSelected with
                        // the tool just stored.
                        EditingToolsModel.EFFECT,
                        EditingToolsModel.DRAW,
                         EditingToolsModel.SQUARE -> activity.onToolSelected(activity.currentTool)

                         // The numbers passed to openTool are EditorImageActivity.openTool's tool
                         // indexes, 0 through 17; reordering them there means changing these values.
                         EditingToolsModel.CROP -> activity.openTool(0)

                        EditingToolsModel.FILTER -> activity.openTool(1)

                        EditingToolsModel.ADJUST -> activity.openTool(2)

                         EditingToolsModel.BLUR -> activity.openTool(3)

                         EditingToolsModel.HSL-> activity.openTool(4)
                        EditingToolsModel.RATIO -> activity.openTool(5)
                        EditingToolsModel.MIRROR -> activity.openTool(6)
                        EditingToolsModel.BLURRING -> activity.openTool(7)
                        EditingToolsModel.SPLASH -> activity.openTool(8)
                         EditingToolsModel.OVERLAY -> activity.openTool(9)

                        EditingToolsModel.NEON -> activity.openTool(10)
                        EditingToolsModel.MOTION -> activity.openTool(11)

                        EditingToolsModel.BG  -> activity.openTool(12)

                        EditingToolsModel.FRAME      -> activity.openTool(13)

                        EditingToolsModel.PROFILE     -> activity.openTool(14)

                        EditingToolsModel.PIXLAB    -> activity.openTool(15)

                        EditingToolsModel.MOSAIC -> activity.openTool(16)
                        EditingToolsModel.PAINT -> activity.openTool(17)

                        // The bitmap travels through a static field on EraseToolActivity rather
                        // than the intent, so it is set before the launch. The intent carries only
                        // the "open" extra with value "Cutout", and any result returns through
                        // intentLauncher.
                        EditingToolsModel.CUTOUT -> {
                            EraseToolActivity.inputBitmap = activity.binding!!.editorView.currentBitmap
                            activity.intentLauncher.launch(
                                Intent(activity, EraseToolActivity::class.java).putExtra(
                                    "open",
                                    "Cutout"
                                )
                            )
                        }

                        else -> {}
                    }
                    // After any tool choice, including unmatched ones, the editor's handling
                    // sticker is cleared.
                    activity.binding!!.editorView.setHandlingSticker(null)
                }
                // This redraw runs even when no activity was found.
                adapter.notifyDataSetChanged()
            }

            // Kind 5 works like kind 1 but uses ResourceListAdapter's selectedPosition, and its
            // itemListener receives only the position.
            5 -> {
                val adapter = target as ResourceListAdapter
                val previous = adapter.selectedPosition
                val item = payload as ResourceHolder
                adapter.selectedPosition = item.adapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.itemListener.onResourceSelected(item.adapterPosition)
            }

            // Kind 6 opens the clicked saved file in an external image viewer. Without a
            // ToolCallbackDispatcher in the adapter's extra, it does nothing.
            6 -> {
                val adapter = target as MediaListAdapter
                val callbacks = adapter.extra as ToolCallbackDispatcher?
                if (callbacks != null) {
                    val file = (adapter.items as ArrayList<*>)[(payload as MediaHolder).adapterPosition] as File
                    val absolutePath = file.absolutePath
                    val intent = Intent("android.intent.action.VIEW")
                    val activity = callbacks.host as SaveFileActivity
                    // The file is shared as a FileProvider content URI whose authority is the
                    // package name plus ".provider", so package a.b gives a.b.provider.
                    // getUriForFile throws if no matching provider covers the file's path.
                    intent.setDataAndType(
                        FileProvider.getUriForFile(
                            activity.applicationContext,
                            activity.applicationInfo.packageName + ".provider",
                            File(absolutePath)
                        ), "image/*"
                    )
                    // The viewer may read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(intent)
                }
            }

            // Kind 7 re-binds the old and new rows like kind 1. Then the adapter's items object,
            // cast to OnResourceSelectedListener, receives the clicked position.
            7 -> {
                val item = payload as StickerIconHolder
                val adapter = target as StickerIconAdapter
                val previous = adapter.selected
                adapter.selected = item.adapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selected)
                (adapter.items as OnResourceSelectedListener).onResourceSelected(item.adapterPosition)
            }

            // Kind 8 works the same for StickerAdapter. Its listener is asserted non-null here, so
            // a StickerAdapter built with a null listener throws on click.
            8 -> {
                val adapter = target as StickerAdapter
                val previous = adapter.selected
                val item = payload as StickerHolder
                adapter.selected = item.adapterPosition
                adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(adapter.selected)
                adapter.listener!!.onResourceSelected(item.adapterPosition)
            }

            // Kind 9 mirrors kind 0, but the listener is optional and receives the position
            // instead of the selection state.
            9 -> {
                val position = (payload as StickerIconHolder).adapterPosition
                val adapter = target as StickerIconAdapter
                adapter.selected = position
                (adapter.listener as OnResourceSelectedListener?)?.onResourceSelected(position)
                adapter.notifyDataSetChanged()
            }

            // Kind 10 passes both halves of the pack payload, first and second, to the list
            // activity.
            10 -> {
                val event = target as StickerPackEvent
                val activity = event.source.host as StickerPackListActivity
                val data = payload as StickerPackPayload
                activity.onStickerPackClicked(data.first, data.second)
            }

            // Kind 11 slides up the sticker panel of the binding it was given.
            11 -> (target as EditorImageActivity)
                .slideUp(
                    (payload as ActivityEditorImageBinding)
                        .wStickers
                )

            else -> {
                // Kind 12 and every other unmatched kind run the wrapped listener with the same
                // view first, then call act(1) on the callback.
                val callback = target as ActionCallback
                (payload as View.OnClickListener).onClick(v)
                callback.act(1)
            }
        }
    }
}
