/*
 * Handles the editor screen's clicks in one of two ways, chosen by mode: DEFAULT_MODE opens the
 * text dialog, and any other mode closes the active TEXT or STICKER tool. Closing a tool deselects
 * and locks the editor view, renders the image only when stickers exist, and hides that tool's
 * panels. It then slides the tools list back up, resets currentTool to NONE and sets the label
 * back to the app name. For an activeMode other than TEXT or STICKER, only the label is reset.
 */
package naveen.LovelyRose.activities.screens

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naveen.LovelyRose.R
import naveen.LovelyRose.model.EditingToolsModel

class EditorClickListener(
 val activity:EditorImageActivity,

 val mode:Int
):View.OnClickListener{

    companion object{
        private const val DEFAULT_MODE=0
    }
    override fun onClick(v: View) {
        when (mode) {
        DEFAULT_MODE -> {
            activity.showTextDialog()
        }
        else -> {
            when (activity.activeMode) {
                EditorMode.TEXT -> {
                    val binding= activity.binding
                    binding.editorView.handlingSticker=null
                    binding.editorView.locked=true
                    if(!binding.editorView.stickers.isEmpty()){
                        // loadEditorImage only runs when at least one sticker exists, so an empty
                        // editor is left as it is.
                        CoroutineScope(Dispatchers.Main).launch { activity.loadEditorImage() }
                    }
                    binding.thirdImage.visibility=View.GONE
                    binding.subtitleText.visibility=View.GONE
                    activity.slideUp(binding.recyclerViewTools)
                    activity.refreshLayoutDelayed()
                    activity.currentTool = EditingToolsModel.NONE
                }
                EditorMode.STICKER -> {
                    val binding= activity.binding
                    binding.editorView.handlingSticker=null
                    binding.editorView.locked=true
                    // The sticker branch also hides titleText and slides both sticker panels,
                    // wStickers and cStickers, down.
                    binding.titleText.visibility=View.GONE
                    if(!binding.editorView.stickers.isEmpty()){
                        CoroutineScope(Dispatchers.Main).launch { activity.loadEditorImage() }
                    }
                    activity.refreshLayoutDelayed()
                    binding.thirdImage.visibility=View.GONE
                    activity.slideDown(binding.wStickers)
                    activity.slideDown(binding.cStickers)
                    activity.slideUp(binding.recyclerViewTools)
                    activity.currentTool = EditingToolsModel.NONE
                }
            }
            val binding= activity.binding
            binding.labelText.text = activity.getString(R.string.app_name)
        }
        }
    }
}
