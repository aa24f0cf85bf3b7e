/*
 * Runs one of many "finish this tool screen" routines against an untyped target, picked by an
 * integer kind. Most kinds capture the tool's output into the shared Photify.currentBitmap, set
 * RESULT_OK with an Intent to EditorImageActivity that carries the extra "done", and then finish
 * the activity. They get the bitmap either by drawing a laid-out view into a new ARGB_8888 bitmap
 * or by reading a bitmap the view already holds. Kind 0 instead returns a pixel size, kinds 1, 6
 * and 16 hand the work to coroutine tasks, and kind 20 checks the resize inputs. The caller must
 * pair each kind with a target of the class that branch casts to, or the cast throws
 * ClassCastException.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.activities.screens.SaveAndShareTask
import naveen.LovelyRose.activities.tools.AdjustmentToolActivity
import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.BlurSquareToolActivity
import naveen.LovelyRose.activities.tools.BlurToolActivity
import naveen.LovelyRose.activities.tools.CompressFileTask
import naveen.LovelyRose.activities.tools.CompressToolActivity
import naveen.LovelyRose.activities.tools.CropperToolActivity
import naveen.LovelyRose.activities.tools.FilterToolActivity
import naveen.LovelyRose.activities.tools.FrameProfileToolActivity
import naveen.LovelyRose.activities.tools.FrameToolActivity
import naveen.LovelyRose.activities.tools.HslToolActivity
import naveen.LovelyRose.activities.tools.MosaicToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity
import naveen.LovelyRose.activities.tools.OverlayToolActivity
import naveen.LovelyRose.activities.tools.PaintToolActivity
import naveen.LovelyRose.activities.tools.PaintToolSaveTask
import naveen.LovelyRose.activities.tools.PixToolActivity
import naveen.LovelyRose.activities.tools.ProfileToolActivity
import naveen.LovelyRose.activities.tools.RatioToolActivity
import naveen.LovelyRose.activities.tools.ResizeToolActivity
import naveen.LovelyRose.activities.tools.SplashSquareToolActivity
import app.imageutils.BitmapFileUtils

/** Kind 0's host: an object that reaches the app's resources through its context. */
interface ToolHost {
    /**
     * Read only by kind 0, to look up a dimension resource.
     */
    val context: Context
}

/**
 * A no-argument function object, so it can be passed wherever a `() -> Any?` is expected. It holds
 * no state beyond its two constructor values, so invoking it again reruns the same branch against
 * the same target.
 */
class ToolResultAction(
    val target: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Returns an Int for kind 0 and Unit for every other kind, so callers that want the size must
     * cast the result.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val tool = target as ToolHost
                // getDimensionPixelSize turns the dimension into whole pixels for the current
                // display density, rounding the value.
                tool.context.resources.getDimensionPixelSize(R.dimen.image_bounds_height)
            }
            1 -> {
                // Kind 1 shows progress on the editor screen and starts the save-and-share,
                // instead of returning a bitmap to it.
                val activity = target as EditorImageActivity
                // The progress indicator is shown before the save-and-share starts, so it is already
                // visible while the coroutine runs.
                activity.setProgressVisible(true)
                // A fresh scope on the main dispatcher, not tied to the activity, so the save-and-share is
                // not cancelled if the activity is destroyed first.
                CoroutineScope(Dispatchers.Main).launch {
                    SaveAndShareTask(activity).invoke()
                }
                // Returns at once, while the launched save-and-share may still be running.
                Unit
            }
            2 -> {
                val activity = target as AdjustmentToolActivity
                activity.apply {
                    try {
                        // The filtered image becomes the shared current bitmap before the result
                        // is set, so the editor finds it when it handles RESULT_OK.
                        Photify.currentBitmap = binding.gpuImageView.gpuImage.bitmapWithFilterApplied
                        // setResult has to come before finish so that the result reaches the
                        // activity that started this one. Both calls sit inside the try, so on a
                        // failure the screen stays open and the toast below explains why.
                        setResult(
                            Activity.RESULT_OK,
                            Intent(this, EditorImageActivity::class.java).putExtra("done", "done")
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Of the try-wrapped branches, only this one also tells the user about the
                        // failure; the others only print the stack trace or call showError.
                        Toast.makeText(
                            this,
                            "An error occurred: ${e.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                Unit
            }
            3 -> {
                val activity = target as BackgroundToolActivity
                activity.apply {
                    try {
                        // Snapshot of the view at its current laid-out size. A 1080 by 1080 view
                        // needs 1080 * 1080 * 4 = 4,665,600 bytes in ARGB_8888. If the view has
                        // not been laid out, createBitmap throws IllegalArgumentException for a
                        // zero width or height, and the catch keeps the screen open.
                        val bitmap = Bitmap.createBitmap(
                            binding.iGround.width,
                            binding.iGround.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            // draw renders the view and its children onto the canvas from the
                            // view's own top-left corner, so the bitmap holds exactly what the
                            // view shows.
                            binding.iGround.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        setResult(
                            Activity.RESULT_OK,
                            Intent(this, EditorImageActivity::class.java).putExtra("done", "done")
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            4 -> {
                val activity = target as BlurSquareToolActivity
                activity.apply {
                    try {
                        // The binding here is nullable. A null binding throws
                        // NullPointerException, which the same catch absorbs.
                        val bitmap = Bitmap.createBitmap(
                            binding!!.rlSave.width,
                            binding!!.rlSave.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding!!.rlSave.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        setResult(
                            Activity.RESULT_OK,
                            Intent(this, EditorImageActivity::class.java).putExtra("done", "done")
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            5 -> {
                val activity = target as BlurToolActivity
                activity.apply {
                    // Kind 5 has no try, so an exception while reading the drawing bitmap leaves
                    // invoke and reaches its caller.
                    val data = Intent(this, EditorImageActivity::class.java)
                    // The result comes from BitmapFileUtils.drawingView() rather than from this
                    // activity's binding.
                    Photify.currentBitmap = BitmapFileUtils.drawingView().drawingBitmap
                    data.putExtra("done", "done")
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                Unit
            }
            6 -> {
                val activity = target as CompressToolActivity
                activity.apply {
                    // With no imageFile nothing is launched, the screen stays open, and Unit is
                    // still returned.
                    imageFile?.let {
                        // Uses the activity's own activityScope, unlike kind 1, which creates a
                        // new scope.
                        activityScope.launch {
                            CompressFileTask(activity, it).invoke()
                        }
                    }
                }
                Unit
            }
            7 -> {
                val activity = target as CropperToolActivity
                activity.apply {
                    try {
                        // A null crop is turned into an exception so that it takes the same catch
                        // path as other failures and the screen stays open.
                        val croppedImage = binding.cropImageView.croppedImage
                            ?: throw IllegalStateException("Cropped image is null")
                        Photify.currentBitmap = croppedImage
                        setResult(
                            Activity.RESULT_OK,
                            Intent(this, EditorImageActivity::class.java).putExtra("done", "done")
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            8 -> {
                val activity = target as FilterToolActivity
                activity.apply {
                    try {
                        // The safe cast yields null for a missing drawable or one that is not a
                        // BitmapDrawable, and the elvis turns that into the catchable exception.
                        val bitmap = (binding.imageView.drawable as? BitmapDrawable)?.bitmap
                            ?: throw IllegalStateException("Unable to get bitmap from ImageView")
                        Photify.currentBitmap = bitmap
                        setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            9 -> {
                val activity = target as FrameProfileToolActivity
                activity.apply {
                    // No try surrounds this capture, so a zero-sized view throws out of invoke
                    // instead of leaving the screen quietly open.
                    Photify.currentBitmap = Bitmap.createBitmap(
                        binding.iSquare.width,
                        binding.iSquare.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        binding.iSquare.draw(Canvas(it))
                    }
                    setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                    finish()
                }
                Unit
            }
            10 -> {
                val activity = target as FrameToolActivity
                activity.apply {
                    try {
                        val bitmap = Bitmap.createBitmap(
                            binding.rlSave.width,
                            binding.rlSave.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding.rlSave.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                        finish()
                    } catch (e: Exception) {
                        // Failures here go to the activity's showError instead of printStackTrace.
                        showError(e)
                    }
                }
                Unit
            }
            11 -> {
                val activity = target as HslToolActivity
                activity.apply {
                    // A drawable that is not a BitmapDrawable makes this throw
                    // NullPointerException out of invoke, since nothing catches it here.
                    Photify.currentBitmap = (binding.imageView.drawable as? BitmapDrawable)?.bitmap!!
                    setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                    finish()
                }
                Unit
            }
            12 -> {
                val activity = target as MosaicToolActivity
                activity.apply {
                    binding.mosaicView.mosaic(effectBitmap, com.bumptech.glide.AppHelpers.workingBitmap())
                    // The bitmap returned by mosaic, built from effectBitmap and
                    // AppHelpers.workingBitmap(), becomes the result.
                    Photify.currentBitmap = binding.mosaicView.mosaic(effectBitmap, com.bumptech.glide.AppHelpers.workingBitmap())
                    setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                    finish()
                }
                Unit
            }
            13 -> {
                val activity = target as MotionToolActivity
                activity.apply {
                    try {
                        val bitmap = Bitmap.createBitmap(
                            binding.iSave.width,
                            binding.iSave.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding.iSave.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            14 -> {
                val activity = target as NeonToolActivity
                activity.apply {
                    // Same view snapshot as the other kinds but with no try, so a zero-sized view
                    // throws out to the caller.
                    Photify.currentBitmap = Bitmap.createBitmap(
                        binding.iSave.width,
                        binding.iSave.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        binding.iSave.draw(Canvas(it))
                    }
                    setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                    finish()
                }
                Unit
            }
            15 -> {
                val activity = target as OverlayToolActivity
                activity.apply {
                    try {
                        val bitmap = Bitmap.createBitmap(
                            binding.flLayer.width,
                            binding.flLayer.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding.flLayer.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            16 -> {
                val activity = target as PaintToolActivity
                // No result is set and no finish happens here; that is left to PaintToolSaveTask,
                // which receives the activity.
                activity.activityScope.launch {
                    PaintToolSaveTask(activity).invoke()
                }
                Unit
            }
            17 -> {
                val activity = target as PixToolActivity
                activity.apply {
                    try {
                        val bitmap = Bitmap.createBitmap(
                            binding.iSave.width,
                            binding.iSave.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding.iSave.draw(Canvas(it))
                        }
                        Photify.currentBitmap = bitmap
                        // Builds the same result Intent in separate steps; the effect matches the
                        // chained putExtra calls in the other branches.
                        val data = Intent(this, EditorImageActivity::class.java)
                        data.putExtra("done", "done")
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    } catch (e: Exception) {
                        // The activity stays open.
                        e.printStackTrace()
                    }
                }
                Unit
            }
            18 -> {
                val activity = target as ProfileToolActivity
                activity.apply {
                    // Captures iSquare, the same view that kind 9 captures on its own activity
                    // type.
                    Photify.currentBitmap = Bitmap.createBitmap(
                        binding.iSquare.width,
                        binding.iSquare.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        binding.iSquare.draw(Canvas(it))
                    }
                    setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                    finish()
                }
                Unit
            }
            19 -> {
                val activity = target as RatioToolActivity
                activity.apply {
                    // No try here either, so a zero-sized iSave throws out of invoke.
                    Photify.currentBitmap = Bitmap.createBitmap(
                        binding.iSave.width,
                        binding.iSave.height,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        binding.iSave.draw(Canvas(it))
                    }
                    val data = Intent(this, EditorImageActivity::class.java)
                    data.putExtra("done", "done")
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                Unit
            }
            20 -> {
                val activity = target as ResizeToolActivity
                activity.apply {
                    // The field text is copied into the activity's widthText and heightText on
                    // each call. The when below then takes the first branch whose condition holds,
                    // so the order of the checks matters.
                    widthText = binding!!.etWidth.text.toString()
                    heightText = binding!!.etHeight.text.toString()
                    when {
                        // Both fields empty shows a centred custom toast and does no resizing.
                        widthText.isEmpty() && heightText.isEmpty() -> {
                            Toast(this).apply {
                                duration = Toast.LENGTH_SHORT
                                // The toast uses a custom layout inflated with no parent, and the
                                // message is set on its toast_text view.
                                view = layoutInflater.inflate(R.layout.custom_toast, null).apply {
                                    findViewById<TextView>(R.id.toast_text)!!.text = getString(R.string.fill_the_fields)
                                }
                                setGravity(Gravity.CENTER, 0, 0)
                            }.show()
                        }
                        // Reached only when exactly one field is empty, because the case where
                        // both are empty is handled above.
                        widthText.isEmpty() || heightText.isEmpty() -> {
                            // Derive the missing side from the original aspect ratio
                            when {
                                // The product is formed before the division, so the ratio is kept
                                // in whole numbers. With an original of 4000 by 3000 and newHeight
                                // 1500, newWidth becomes 4000 * 1500 / 3000 = 2000; any remainder
                                // is dropped.
                                widthText.isEmpty() -> newWidth = originalWidth * newHeight / originalHeight
                                else -> newHeight = originalHeight * newWidth / originalWidth
                            }
                            // The derived size is held to the same zero and 7000 limits as the
                            // checks below.
                            if (newWidth in 1..7000 && newHeight in 1..7000) resizeImage(newWidth, newHeight)
                            else showMessage()
                        }
                        // Compares the whole text: a lone "." or "," in either field is refused.
                        widthText == "." || widthText == "," || heightText == "." || heightText == "," -> {
                            Toast(this).apply {
                                duration = Toast.LENGTH_SHORT
                                view = layoutInflater.inflate(R.layout.custom_toast, null).apply {
                                    findViewById<TextView>(R.id.toast_text)!!.text = getString(R.string.invalid_value)
                                }
                                setGravity(Gravity.CENTER, 0, 0)
                            }.show()
                        }
                        // These checks read newWidth and newHeight as they already stand on the
                        // activity; this branch does not parse the field text into them.
                        newWidth == 0 || newHeight == 0 -> {
                            Toast(this).apply {
                                duration = Toast.LENGTH_SHORT
                                view = layoutInflater.inflate(R.layout.custom_toast, null).apply {
                                    findViewById<TextView>(R.id.toast_text)!!.text = getString(R.string.invalid_value)
                                }
                                setGravity(Gravity.CENTER, 0, 0)
                            }.show()
                        }
                        // Each side may be at most 7000, so 7000 by 7000 reaches resizeImage while
                        // 7001 on either side shows the size_big message.
                        newWidth > 7000 || newHeight > 7000 -> {
                            Toast(this).apply {
                                duration = Toast.LENGTH_SHORT
                                view = layoutInflater.inflate(R.layout.custom_toast, null).apply {
                                    findViewById<TextView>(R.id.toast_text)!!.text = getString(R.string.size_big)
                                }
                                setGravity(Gravity.CENTER, 0, 0)
                            }.show()
                        }
                        else -> resizeImage(newWidth, newHeight)
                    }
                }
                Unit
            }
            else -> {
                // Handles every kind not listed above, including negative values, so any unknown
                // kind is treated as a SplashSquareToolActivity target.
                val activity = target as SplashSquareToolActivity
                activity.apply {
                    try {
                        // The binding here is nullable, like kind 4's. A null binding or a
                        // zero-sized rlSave ends in the catch, and the screen stays open.
                        val bitmap = Bitmap.createBitmap(
                            binding!!.rlSave.width,
                            binding!!.rlSave.height,
                            Bitmap.Config.ARGB_8888
                        ).also {
                            binding!!.rlSave.draw(Canvas(it))
                        }
                        // Only after a successful capture is the shared bitmap replaced, so a
                        // failure leaves the previous current bitmap in place.
                        Photify.currentBitmap = bitmap
                        setResult(Activity.RESULT_OK, Intent(this, EditorImageActivity::class.java).putExtra("done", "done"))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
        }
    }
}
