/*
 * Lists sticker images from the app's assets for one folder and keeps a single selected index,
 * which EditorClickListener kind 8 moves. submitStickers replaces all names and redraws the list.
 * Each bind sets the row to full width with the sticker_height dimension, puts the sticker_margin
 * on all four sides of the image, and loads a webp path built from folder and name. The folders
 * "aa", "3" and "2" are read from the asset root, and any other folder is read from under
 * sticker/.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.OnResourceSelectedListener
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemStickerListBinding

class StickerAdapter(
    val context: Context,
    private val folder: String?,
    val listener: OnResourceSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Names are held as Any and reach the asset path through string interpolation, which uses
     * toString.
     */
    private val stickers = arrayListOf<Any>()
    /**
     * Starts at 0 and is not reset by submitStickers.
     */
    var selected = 0

    /**
     * Lazy, so the dimension is read from resources once, on the first bind, and not on every row.
     */
    private val marginPx: Int by lazy {
        context.resources.getDimension(R.dimen.sticker_margin).toInt()
    }

    override fun getItemCount(): Int {
        return stickers.size
    }

    /**
     * Binds every row of this adapter from the folder given at construction, with the file name
     * taken from the submitted list at the row position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StickerHolder).apply {
            val stickerAdapter = holder.adapter
            // New ConstraintLayout params are built on every bind, so a recycled row always gets
            // full width and the fixed sticker height.
            val layoutParams =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    stickerAdapter.context.resources.getDimension(R.dimen.sticker_height).toInt()
                )
            val mBinding = binding
            val mImageView = binding.ivImage
            mBinding.stickerContainer.layoutParams = layoutParams

            val margin = stickerAdapter.marginPx
            // Only views inside a margin-aware parent get the margins
            val params = mImageView.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.setMargins(margin, margin, margin, margin)
                mImageView.requestLayout()
            }
            when (stickerAdapter.folder) {
                "aa" -> loadImage(
                    "file:///android_asset/${stickerAdapter.folder}/${stickerAdapter.stickers[position]}.webp",
                    mImageView
                )

                "3" -> loadImage(
                    "file:///android_asset/${stickerAdapter.folder}/${
                        stickerAdapter.stickers[position]
                    }.webp",
                    mImageView
                )

                "2" -> loadImage(
                    "file:///android_asset/${stickerAdapter.folder}/${
                        stickerAdapter.stickers[position]
                    }.webp",
                    mImageView
                )

                else -> loadImage(
                    "file:///android_asset/sticker/${stickerAdapter.folder}/${
                        stickerAdapter.stickers[position]
                    }.webp", mImageView
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_list, parent, false)
        return StickerHolder(this, ItemStickerListBinding.bind(view))
    }

    /**
     * The names are copied into the adapter's own list, so later changes to the caller's list show
     * only after another submit.
     */
    fun submitStickers(list: List<Any>) {
        stickers.clear()
        stickers.addAll(list)
        notifyDataSetChanged()
    }
}
