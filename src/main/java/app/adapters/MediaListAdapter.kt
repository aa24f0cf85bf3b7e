/*
 * Backs a RecyclerView with one of three kinds of list, fixed by type at construction: local image
 * files bound through MediaHolder, asset image paths bound through AssetHolder, or wallpaper names
 * bound through WallpaperHolder. The file-list constructor sets type 0 and fills context, items
 * and extra together. The single-argument constructor leaves context and items null, so callers
 * must assign them before the RecyclerView asks for counts or views. Blank entries get view type 2
 * and are hidden when bound, while every other row gets its image from Glide.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ToolCallbackDispatcher
import app.pipeline.FloatUtils
import app.imageutils.BitmapFileUtils
import app.wallpapers.AssetClickListener
import app.wallpapers.AssetHolder
import app.wallpapers.WallpaperClickListener
import app.wallpapers.WallpaperHolder
import com.bumptech.glide.Glide
import java.io.File
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemSaveFileBinding

class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Kind of list shown: 0 saved files, 1 asset images, otherwise wallpapers
    val type: Int
    @JvmField
    var context: Context? = null
    @JvmField
    var items: List<Any?>? = null
    @JvmField
    var extra: Any? = null

    constructor(type: Int) : super() {
        this.type = type
    }

    constructor(context: Context, files: ArrayList<File>, extra: ToolCallbackDispatcher) : super() {
        this.type = 0
        this.context = context
        this.items = files
        this.extra = extra
    }

    /**
     * Type 0 requires items to be an ArrayList and type 1 requires it non-null, so either throws
     * if items is unset; any other type reports zero rows while items is null.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> (items as ArrayList<*>).size
            1 -> items!!.size
            else -> items?.size ?: 0
        }
    }

    /**
     * An empty path (type 1) or a null name (type 2) yields view type 2, and any other entry
     * yields 1; type 0 and other values fall back to the default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            1 -> if ((items!![position] as String).isEmpty()) 2 else 1
            2 -> if (items!![position] == null) 2 else 1
            else -> super.getItemViewType(position)
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }

    /**
     * In the wallpaper branch, view type 2 inflates from context cast to Activity, while other
     * rows inflate from Photify.appContext.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val binding = ItemSaveFileBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_save_file, parent, false))
                MediaHolder(this, binding)
            }
            1 -> {
                // Requires context to have been assigned; unlike type 0, the parent's context is
                // not used here.
                val context = this.context!!
                if (viewType == 2) AssetHolder(LayoutInflater.from(context).inflate(2131558630, parent, false))
                else AssetHolder(LayoutInflater.from(context).inflate(2131558630, parent, false))
            }
            else -> if (viewType == 2) WallpaperHolder(LayoutInflater.from(context as Activity).inflate(2131558631, parent, false))
            else WallpaperHolder(LayoutInflater.from(Photify.appContext).inflate(2131558631, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                holder as MediaHolder
                // Uri.fromFile turns the File at this position into a file URI for Glide.
                Glide.with(context!!).load(Uri.fromFile((items as ArrayList<*>)[position] as File)).into(holder.binding.ivImage)
            }
            1 -> {
                // An empty path marks a placeholder; its layout is hidden rather than removed, so
                // the row still counts in getItemCount.
                val path = items!![position] as String
                if (path.isEmpty()) {
                    (holder as AssetHolder).layout.setVisibility(View.GONE)
                } else {
                    val request = Glide.with(context!!).load(Uri.parse("file:///android_asset/$path"))
                    holder as AssetHolder
                    request.into(holder.image)
                    // A fresh listener on each bind captures this path and holder, so a recycled
                    // button acts on the row it now shows.
                    holder.button.setOnClickListener(AssetClickListener(this, path, holder))
                }
            }
            else -> {
                val name = items!![position] as String?
                if (name == null) {
                    (holder as WallpaperHolder).card.setVisibility(View.GONE)
                } else {
                    holder as WallpaperHolder
                    holder.button.setOnClickListener(WallpaperClickListener(this, name, position, 2))
                    // The corner radius is FloatUtils.screenWidth divided by 34, converted to
                    // Float only after the division.
                    val radius = (FloatUtils.screenWidth / 34).toFloat()
                    holder.card.setRadius(radius)
                    Glide.with(Photify.appContext).load("file:///android_asset/wallpapers/$name").into(holder.image)
                    // Every fifth wallpaper after the first few shows a lock until it has been unlocked
                    if (position > 4 && position % 5 == 0 && BitmapFileUtils.getInt(Photify.appContext, name) == 0) {
                        // Position 0 passes the modulo test but fails position > 4, so the first
                        // candidate is 5, then 10, 15 and so on.
                        holder.lockIcon.setVisibility(View.VISIBLE)
                    } else {
                        // Both branches set visibility because holders are recycled; without GONE
                        // here, a lock left by an earlier row would stay visible.
                        holder.lockIcon.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
