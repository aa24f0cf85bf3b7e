/*
 * Routes clicks from many unrelated screens through one listener: the integer action fixed at
 * construction picks a branch of onClick, and target is cast to the type that branch expects.
 * Branches close the rating dialog, add, open or act on a sticker pack, hand the current bitmap to
 * the erase tool through its static sourceBitmap, swap a blurred or desaturated copy between two
 * image views, undo a paint stroke, and clear a text field or toggle password masking. The filter
 * branches bracket each native filter run with begin and end on the shared FilterSession instance.
 */
package app.rating

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View


import filters.FilterSession

import java.text.MessageFormat

import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.BlurSquareToolActivity
import naveen.LovelyRose.activities.tools.EraseToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity
import naveen.LovelyRose.activities.tools.PaintToolActivity
import naveen.LovelyRose.activities.tools.SplashSquareToolActivity
import naveen.example.samplestickerapp.StickerPackDetailsActivity

import org.wysaid.nativePort.CGEImageHandler

import app.stickers.StickerPack
import stickers.StickerPackAction

import textinput.ClearTextIconDelegate
import textinput.IconClickDelegate
import textinput.PasswordToggleIconDelegate

class ActionClickListener : View.OnClickListener {
    constructor(target: Any, action: Int) {
        this.target = target
        this.action = action
    }

    // Selects which of the shared click handlers below runs
    val action: Int
    /**
     * Object the branch works on; its runtime type must match the action, or the cast in onClick
     * throws ClassCastException.
     */
    val target: Any

    override fun onClick(view: View?) {
        when (action) {
            // Used by RatingDialog for its close button.
            0 -> {
                (target as RatingDialog).dismiss()
            }

            2 -> {
                val activity = target as StickerPackDetailsActivity
                activity.addStickerPack(activity.stickerPack.identifier, activity.stickerPack.name)
            }
            3 -> {
                // The view is force-unwrapped because its context starts the activity; the pack
                // goes along as an extra, with show_up_button set to true.
                val i = Intent(view!!.context, StickerPackDetailsActivity::class.java)
                i.putExtra("show_up_button", true)
                i.putExtra("sticker_pack", target as StickerPack)
                view.context.startActivity(i)
            }
            4 -> {
                (target as StickerPackAction).perform()
            }
            5 -> {
                val activity = target as BackgroundToolActivity
                // The flag is set on the tool before the erase screen opens; the bitmap travels
                // through the static EraseToolActivity.sourceBitmap rather than the intent, and
                // the open extra names the calling tool.
                activity.eraseOpened = true
                EraseToolActivity.sourceBitmap = activity.editBitmap
                val i =
                    Intent(activity, EraseToolActivity::class.java)
                        .putExtra("open", "Background")
                // Launched through the tool's own result launcher, so the result is delivered back
                // to that activity.
                activity.eraseLauncher.launch(i)
            }
            6 -> {
                val activity = target as BlurSquareToolActivity
                // The flag is flipped before it is read, so a click that turns it from false to
                // true takes the else branch and puts the blurred copy in imageView.
                activity.isSwapped = !activity.isSwapped
                try {
                    // The filtered bitmap goes to one view, the other view gets the plain one
                    if (!activity.isSwapped) {
                        val binding = activity.binding!!
                        val squareView = binding.squareView
                        val originalBitmap = activity.sourceBitmap!!
                        val intensity = activity.binding!!.seekBar.progress.toFloat()
                        val session = FilterSession.getInstance()
                        session.begin()

                        val handler = CGEImageHandler()
                        handler.initWithBitmap(originalBitmap)
                        // Blur strength is the seek bar progress divided by 70 and formatted as
                        // text: progress 35 gives 35 / 70 = 0.5, so the config reads @blur lerp
                        // 0.5.
                        handler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", (intensity / 70.0f).toString()))
                        handler.processFilters()
                        val blurredResult = handler.resultBitmap
                        // The handler is released and the session ended only after resultBitmap
                        // has been read.
                        handler.release()
                        session.end()
                        squareView.setImageBitmap(blurredResult!!)

                        // Whichever view did not get the blurred copy is reset from
                        // AppHelpers.workingBitmap(), so the two views hold opposite versions.
                        binding.imageView.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
                    } else {
                        val binding = activity.binding!!
                        val imageView = binding.imageView
                        val originalBitmap = activity.sourceBitmap!!
                        val intensity = activity.binding!!.seekBar.progress.toFloat()
                        val session = FilterSession.getInstance()
                        session.begin()

                        val handler = CGEImageHandler()
                        handler.initWithBitmap(originalBitmap)
                        handler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", (intensity / 70.0f).toString()))
                        handler.processFilters()
                        val edited = handler.resultBitmap
                        handler.release()
                        session.end()

                        imageView.setImageBitmap(edited!!)

                        binding.squareView.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
                    }
                    // Only the blur branch calls refreshPreview after swapping; an exception in
                    // either branch skips it.
                    activity.refreshPreview()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val activity = target as MotionToolActivity
                // Same hand-off as the background tool, tagged Motion, without setting an opened
                // flag.
                EraseToolActivity.sourceBitmap = activity.editBitmap
                val i =
                    Intent(activity, EraseToolActivity::class.java).putExtra("open", "Motion")
                activity.eraseLauncher.launch(i)
            }
            8 -> {
                val activity = target as NeonToolActivity
                EraseToolActivity.sourceBitmap = activity.editBitmap
                val i =
                    Intent(activity, EraseToolActivity::class.java).putExtra("open", "Neon")
                activity.eraseLauncher.launch(i)
            }
            9 -> {
                val activity = target as PaintToolActivity
                val paintView = activity.binding.paintView
                // Undo: move the last drawn path to the undone list and redraw
                try {
                    // isUndoing is set even when there is no path to remove.
                    paintView.isUndoing = true
                    val paths = paintView.paths
                    if (paths.size > 0) {
                        // removeAt(size - 1) takes the newest path: with three paths, index 2
                        // moves to undonePaths and two remain.
                        paintView.undonePaths.add(paths.removeAt(paths.size - 1))
                        val width = paintView.viewWidth
                        val height = paintView.viewHeight
                        // Calls onSizeChanged with the stored width and height as both new and old
                        // size, so the view redoes that work at unchanged dimensions before
                        // invalidate schedules the redraw.
                        paintView.onSizeChanged(width, height, width, height)
                        paths.isEmpty()
                        paintView.invalidate()
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            10 -> {
                val activity = target as SplashSquareToolActivity
                // Same toggle as the blur branch, but the filter is full desaturation with no seek
                // bar input, and refreshPreview is not called.
                activity.isSwapped = !activity.isSwapped
                try {
                    if (!activity.isSwapped) {
                        val binding = activity.binding!!
                        val squareView = binding.squareView
                        val originalBitmap = activity.sourceBitmap!!
                        val session = FilterSession.getInstance()
                        session.begin()

                        val handler = CGEImageHandler()
                        handler.initWithBitmap(originalBitmap)
                        // Saturation 0 yields a grayscale copy of sourceBitmap.
                        handler.setFilterWithConfig("@adjust saturation 0")
                        handler.processFilters()
                        val desatResult = handler.resultBitmap
                        handler.release()
                        session.end()
                        squareView.setImageBitmap(desatResult!!)

                        binding.imageView.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
                    } else {
                        val binding = activity.binding!!
                        val imageView = binding.imageView
                        val originalBitmap = activity.sourceBitmap!!
                        val session = FilterSession.getInstance()
                        session.begin()

                        val handler = CGEImageHandler()
                        handler.initWithBitmap(originalBitmap)
                        handler.setFilterWithConfig("@adjust saturation 0")
                        handler.processFilters()
                        val desatResult = handler.resultBitmap
                        handler.release()
                        session.end()

                        imageView.setImageBitmap(desatResult!!)

                        binding.squareView.setImageBitmap(com.bumptech.glide.AppHelpers.workingBitmap())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                val editor = target as ClearTextIconDelegate
                // When editText is null nothing happens, not even the icon update.
                val view = editor.editText
                if (view != null) {
                    val text = view.getText()
                    if (text != null)
                        text.clear()
                    editor.updateIconState()
                }
            }
            12 -> {
                val editor = target as IconClickDelegate
                editor.onIconClicked()
            }
            else -> {
                // Reached for action 1 and for any value without its own branch.
                val target = target as PasswordToggleIconDelegate
                val view = target.textView
                if (view != null) {
                    // Selection end is saved first because changing the transformation method can
                    // move the cursor; it is -1 when the view has no selection.
                    val selection = view.getSelectionEnd()
                    val view2 = target.textView
                    // A view currently masked by PasswordTransformationMethod is unmasked by
                    // setting null; any other state gets masked.
                    if ((view2 != null && (view2.getTransformationMethod() as? PasswordTransformationMethod) != null)) {
                        view.setTransformationMethod(null)
                    } else {
                        view.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // Restores the cursor, e.g. end 5 stays at 5 after toggling; -1 is skipped.
                    if (selection >= 0)
                        view.setSelection(selection)
                    target.updateIconState()
                }
            }
        }
    }
}
