/*
 * Shows thumbnail choices whose asset path depends on the "open" string extra of the hosting
 * Activity's intent and on the row position. In most modes row 0 shows defaultIcon instead of an
 * asset; Mirror loads an image for every row. selectedPosition chooses which row gets the light
 * blue stroke, and both setItems and setSelectedPosition rebind every row. Binding never reads the
 * contents of items, only its size through getItemCount. The context must be an Activity, because
 * each bind reads its intent.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.listeners.OnResourceSelectedListener
import com.bumptech.glide.Glide
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemResourceListBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * is3d is consulted only in Ratio and Mirror modes; itemListener is not called in this class, but
 * ResourceHolder receives the adapter and can reach it.
 */
class ResourceListAdapter(
    val context: Context,
    val defaultIcon: Int,
    val is3d: Boolean,
    val itemListener: OnResourceSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()
    /**
     * JvmName renames the generated setter to selectPosition so it does not clash on the JVM with
     * setSelectedPosition below; assigning the property directly does not rebind any rows.
     */
    @set:JvmName("selectPosition") var selectedPosition = 0
    /**
     * Lazy, so density is first read during a bind; these are 2 dp and 4 dp in pixels, e.g.
     * density 2.75 gives 5 and 11 after truncation.
     */
    private val pixMargin = lazy { (2 * context.resources.displayMetrics.density).toInt() }
    private val squareMargin = lazy { (4 * context.resources.displayMetrics.density).toInt() }
    private lateinit var openMode: String

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemResourceListBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_resource_list, parent, false))
        return ResourceHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ResourceHolder
        // Read again on every bind; a missing extra matches no mode, so only the stroke is set.
        openMode = (context as Activity).intent.getStringExtra("open").orEmpty()
        val binding = holder.binding
        val highlight = androidx.core.content.ContextCompat.getColor(context, R.color.light_blue)
        binding.cornerLayout.setStrokeColor(if (selectedPosition == position) highlight else 0)
        // Profile draws unselected rows with a dark stroke; other modes give them colour 0, which
        // is fully transparent.
        if (openMode == "Profile") {
            binding.cornerLayout.setStrokeColor(
                if (selectedPosition != position) androidx.core.content.ContextCompat.getColor(
                    context, R.color.black_85
                ) else highlight
            )
        } else {
            binding.cornerLayout.setStrokeColor(if (selectedPosition != position) 0 else highlight)
        }
        when (openMode) {
            "Ratio" -> if (is3d) {
                // is3d chooses the thumbnail folder, e.g. position 3 with is3d false loads
                // degrade/degrade_3.webp.
                if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                    holder.prepareImage()
                    val url = "file:///android_asset/mosaic/style_$position.webp"
                    holder.loadImage(url, binding.ivItem)
                }
            } else {
                if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                    holder.prepareImage()
                    val url = "file:///android_asset/degrade/degrade_$position.webp"
                    holder.loadImage(url, binding.ivItem)
                }
            }

            "Mosaic" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/mosaic/style_$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Neon" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                // Neon stacks two images, each with the 2 dp margin; this is the only branch that
                // makes ivItem2 visible.
                binding.ivItem.setMargin(pixMargin.value)
                binding.ivItem2.setMargin(pixMargin.value)
                holder.loadImage("file:///android_asset/neon/neon_${position}_f.png", binding.ivItem)
                holder.loadImage("file:///android_asset/neon/neon_${position}_b.png", binding.ivItem2)
                binding.ivItem2.setVisibility(View.VISIBLE)
            }

            "Background" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/background/icons/bg_a$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Frame" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/frame/thumb/style_$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Filter" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/filter/thumb/thumb_$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Overlay" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/blend/blend_$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Pix" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/pix/style_$position.webp"
                holder.loadImage(url, binding.ivItem)
                // Pix thumbnails get a dark background, a tint colour filter and the 2 dp margin.
                binding.ivItem.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_85))
                binding.ivItem.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.pix_fg_color))
                binding.ivItem.setMargin(pixMargin.value)
            }

            "Square" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/splash/style_${position}_mask.webp"
                // Unlike the other modes, Square loads through Glide directly instead of
                // holder.loadImage, then tints the image and applies the 4 dp margin.
                Glide.with(context).load(url).into(binding.ivItem)
                binding.ivItem.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.grey_scale_999))
                binding.ivItem.setMargin(squareMargin.value)
            }

            "Mirror" -> if (is3d) {
                // Mirror has no row-0 case, so position 0 loads mirror_0.webp from the 3d or 2d
                // folder.
                holder.prepareImage()
                val url = "file:///android_asset/mirror/3d/mirror_$position.webp"
                holder.loadImage(url, binding.ivItem)
            } else {
                holder.prepareImage()
                val url = "file:///android_asset/mirror/2d/mirror_$position.webp"
                holder.loadImage(url, binding.ivItem)
            }

            "Profile" -> if (position == 0) holder.showDefaultIcon(defaultIcon) else {
                holder.prepareImage()
                val url = "file:///android_asset/profile/frame_$position.webp"
                holder.loadImage(url, binding.ivItem)
                // Profile frames are drawn over the same dark background that Pix uses.
                binding.ivItem.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_85))
            }
            else -> {}
        }
    }

    /**
     * Refills the same list object in place and then rebinds every row, so passing an empty list
     * leaves zero rows.
     */
    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A full rebind lets both the old and new selected rows redraw their strokes; a value outside
     * 0 until items.size leaves no row highlighted.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Sets all four margins only when the layout params support margins, otherwise it does
     * nothing; requestLayout applies the change.
     */
    private fun ImageView.setMargin(value: Int) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            setMargins(value, value, value, value)
            requestLayout()
        }
    }
}
