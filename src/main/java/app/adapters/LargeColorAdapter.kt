/*
 * Shows the colours from ColorCode.colorList as swatches and outlines the swatch at selectedIndex
 * in pink. Position 0 never shows its colour; cornerLayout1 appears there instead, and only when
 * showFirst is true. onSwatchClicked moves the selection, redraws the old row and the new row, and
 * then passes the colour and its position to listener.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemLargeColorSizeBinding
import naveen.LovelyRose.editor.data.ColorCode
import androidx.recyclerview.widget.RecyclerView

internal class LargeColorAdapter(
    val context: Context,
    private val showFirst: Boolean,
    private val listener: ColorListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val colors = ArrayList<ColorItem>()
    /**
     * Starts at 0, which is the entry whose colour swatch is always hidden.
     */
    var selectedIndex = 0

    init {
        for (color in ColorCode.colorList) {
            colors.add(ColorItem(Color.parseColor(color)))
        }
    }



    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: LargeColorHolder = holder as LargeColorHolder

        val item = colors[position]
        val binder = holder.binding
        item.apply {
            binder.cornerLayout2.backgroundColor = this.color

            val c = if (selectedIndex == position)
                ContextCompat.getColor(context, R.color.pink) else
                ContextCompat.getColor(context, R.color.grey)
            binder.cornerLayout2.setStrokeColor(c)
            // The first entry hides the color swatch and shows the alternate view only when enabled
            if (position == 0) {
                // Both branches set both views, because a recycled holder may still carry the
                // visibility state of another position.
                binder.cornerLayout2.visibility = View.GONE
                if (!showFirst)
                    binder.cornerLayout1.visibility = View.GONE else
                    binder.cornerLayout1.visibility = View.VISIBLE
            } else {
                binder.cornerLayout2.visibility = View.VISIBLE
                binder.cornerLayout1.visibility = View.GONE
            }

        }


    }

    /** A swatch tap: the old and the new row are redrawn, then the listener gets the colour. */
    fun onSwatchClicked(position: Int) {
        val previous = selectedIndex
        selectedIndex = position
        // When the tapped position equals the previous one, both calls refresh the same row.
        notifyItemChanged(previous)
        notifyItemChanged(position)
        // The colour is taken from colors by position, so the position must lie inside the list.
        listener.onColorSelected(colors[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_large_color_size, parent, false)
        val binder = ItemLargeColorSizeBinding.bind(view)
        return LargeColorHolder(this, binder)
    }
}
