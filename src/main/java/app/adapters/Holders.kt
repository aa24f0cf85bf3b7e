package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemEditingToolsBinding
import naveen.LovelyRose.databinding.ItemLargeColorSizeBinding
import naveen.LovelyRose.databinding.ItemResourceListBinding
import naveen.LovelyRose.databinding.ItemSaveFileBinding
import naveen.LovelyRose.databinding.ItemSmallColorSizeBinding
import naveen.LovelyRose.databinding.ItemStickerListBinding

/** A row of the adjustment list; the adjustment screen handles the taps itself. */
class EditingToolsHolder(val binding: ItemEditingToolsBinding) : RecyclerView.ViewHolder(binding.rootView)

/** A row of an editor tool bar; its click is bound in [ToolListAdapter.onBindViewHolder]. */
class ToolHolder(val adapter: ToolListAdapter, val binding: ItemEditingToolsBinding) :
    RecyclerView.ViewHolder(binding.rootView)

/** A large colour swatch; a tap selects it and reports the colour. */
internal class LargeColorHolder(val adapter: LargeColorAdapter, val binding: ItemLargeColorSizeBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    init {
        // adapterPosition can be NO_POSITION (-1) if the row was removed before the tap; it is
        // passed on as is.
        itemView.setOnClickListener { adapter.onSwatchClicked(adapterPosition) }
    }
}

/** A small brush swatch, sized by the hosting tool. */
internal class SmallColorHolder(val adapter: BrushColorAdapter, val binding: ItemSmallColorSizeBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /** The small square swatch of the Pix and Drip tools. */
    fun setSmallLayout() {
        // Both sides use the same dimension, so this swatch is square.
        val size = itemView.resources.getDimensionPixelSize(R.dimen._15sdp)
        binding.cornerLayout.layoutParams = LinearLayout.LayoutParams(size, size)
    }

    /** The wide swatch of the Paint and Collage tools. */
    fun setWideLayout() {
        // Width and height come from different dimensions, so this swatch is wider than tall.
        val width = itemView.resources.getDimensionPixelSize(R.dimen._35sdp)
        val height = itemView.resources.getDimensionPixelSize(R.dimen._15sdp)
        binding.cornerLayout.layoutParams = LinearLayout.LayoutParams(width, height)
    }
}

/** A sticker cell; a tap adds the sticker (EditorClickListener kind 8). */
class StickerHolder(val adapter: StickerAdapter, val binding: ItemStickerListBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    init {
        // Set once per holder, not per bind, so a recycled cell keeps the same listener.
        itemView.setOnClickListener(EditorClickListener(8, adapter, this))
    }

    fun loadImage(url: String, imageView: ImageView) {
        // Glide ties the request to the view, so loading into a reused view replaces its earlier
        // request.
        Glide.with(imageView).load(url).into(imageView)
    }
}

/** A thumbnail cell of a tool's resource strip; a tap selects it (EditorClickListener kind 5). */
class ResourceHolder(val adapter: ResourceListAdapter, val binding: ItemResourceListBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    init {
        itemView.setOnClickListener(EditorClickListener(5, adapter, this))
    }

    /** The "none" cell: the tool's own icon, untinted, without the second layer. */
    fun showDefaultIcon(res: Int) {
        prepareImage()
        binding.ivItem.setImageResource(res)
    }

    /** Resets a reused cell before a thumbnail is loaded into it. */
    fun prepareImage() {
        // Everything a thumbnail may change is cleared, so a recycled cell shows nothing of its
        // previous item.
        binding.ivItem.clearColorFilter()
        binding.ivItem.background = null
        binding.ivItem.setImageDrawable(null)
        binding.ivItem2.setImageDrawable(null)
        // GONE rather than INVISIBLE, so the second layer takes no room until it is shown.
        binding.ivItem2.visibility = View.GONE
        // Margins are reset on both layers; a layout without margin params is skipped by the safe
        // cast.
        for (view in listOf(binding.ivItem, binding.ivItem2)) {
            (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        }
    }

    fun loadImage(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}

/** A saved picture of the saved-files list; a tap opens it in a viewer (EditorClickListener kind 6). */
class MediaHolder(val adapter: MediaListAdapter, val binding: ItemSaveFileBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    init {
        itemView.setOnClickListener(EditorClickListener(6, adapter, this))
    }
}

