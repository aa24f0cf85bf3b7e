package app.wallpapers

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemSelectionListener
import app.adapters.MediaListAdapter
import naveen.LovelyRose.R

/** A row of the asset-image gallery (MediaListAdapter type 1, layout `wallpaper_layout`). */
class AssetHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** The whole row; an empty path hides it. */
    val layout: View = view
    /**
     * The `!!` makes a layout without R.id.image fail when the holder is created, not later at
     * bind time.
     */
    val image: ImageView = view.findViewById<ImageView>(R.id.image)!!

    /** The row is tapped as a whole. */
    val button: View = view
}

/** A card of the wallpaper grid (MediaListAdapter type 2, layout `wallpaper_view_item`). */
class WallpaperHolder(view: View) : RecyclerView.ViewHolder(view) {
    val card: CardView = view.findViewById<CardView>(R.id.card_thumb)!!
    val image: ImageView = view.findViewById<ImageView>(R.id.thumbnail)!!
    val lockIcon: ImageView = view.findViewById<ImageView>(R.id.unlocked)!!

    /** The card is tapped as a whole. */
    val button: View = card
}

/** A tap on an asset image: the gallery's listener (the adapter's `extra`) gets the path and row. */
class AssetClickListener(
    private val adapter: MediaListAdapter,
    private val path: String,
    private val holder: AssetHolder
) : View.OnClickListener {
    /**
     * The position is read at tap time, so it follows rows moved since binding; it is
     * RecyclerView.NO_POSITION (-1) once the row is gone. A null `extra` makes the tap do nothing.
     */
    override fun onClick(v: View) {
        (adapter.extra as ItemSelectionListener?)?.onItemSelected(path, holder.adapterPosition)
    }
}

/** A tap on a wallpaper card: the gallery's listener (the adapter's `extra`) gets the name and row. */
class WallpaperClickListener(
    private val adapter: MediaListAdapter,
    private val name: String,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    /**
     * Unlike the asset tap, this position was fixed when the listener was made.
     */
    override fun onClick(v: View) {
        (adapter.extra as ItemSelectionListener?)?.onItemSelected(name, position)
    }
}
