/*
 * Shows the brush colours from ColorCode.brushColorList as swatches, outlining the one at
 * selectedIndex in pink and every other one in grey. Each bind reads the "open" extra from the
 * hosting Activity's intent into openMode, then sizes and shapes the swatch for that editor. A tap
 * goes to an EditorClickListener of kind 2, which reaches back through selected, items and
 * onAdjustSelected to hand the colour to coloringListener.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemSmallColorSizeBinding
import naveen.LovelyRose.editor.data.ColorCode
import androidx.recyclerview.widget.RecyclerView

/**
 * The context must be an Activity, because onBindViewHolder casts it to read the launching intent.
 */
internal class BrushColorAdapter(
    val context: Context,
    val coloringListener: ColorListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openMode: String
    private val colors = ArrayList<ColorItem>()
    /**
     * Starts at 0, so the first swatch is outlined until a tap moves the selection.
     */
    var selectedIndex = 0
    /**
     * Every bind overwrites this with the _35sdp dimension in pixels, whatever the open mode.
     */
    var itemWidth = 0

    // The names EditorClickListener kind 2 (a swatch tapped) uses for the selection, the swatches and
    // the listener, which hears the swatch's colour.
    var selected: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
    val items: List<ColorItem> get() = colors
    val listener: BrushColorAdapter get() = this
    /**
     * Reports the stored selectedIndex rather than a tapped position, so selected has to be set
     * before this is called.
     */
    fun onAdjustSelected(item: ColorItem) = coloringListener.onColorSelected(item, selectedIndex)

    private val enabled = 1 == 1

    init {
        for (color in ColorCode.brushColorList) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one
            // bad entry stops the adapter from being built.
            colors.add(ColorItem(Color.parseColor(color)))
        }

    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val holder: SmallColorHolder = holder as SmallColorHolder
        // Throws ClassCastException if the adapter was given a non-Activity context.
        val intent = (context as Activity).intent


        // A missing extra becomes an empty string, which matches no branch of the when below and
        // leaves the inflated layout params in place.
        openMode = intent.getStringExtra("open") ?: ""

        val item: ColorItem = colors[position]
        val binder = holder.binding
        item.apply {
            binder.cornerLayout.backgroundColor = this.color

            // Only the row whose position equals selectedIndex gets the pink stroke, so a recycled
            // view loses an earlier pink outline on rebind.
            val c = if (holder.adapter.selectedIndex == position)
                ContextCompat.getColor(binder.cornerLayout.context, R.color.pink) else
                ContextCompat.getColor(binder.cornerLayout.context, R.color.grey)
            binder.cornerLayout.setStrokeColor(c)
            holder.adapter.itemWidth = holder.adapter.context.resources.getDimension(R.dimen._35sdp).toInt()
            // Swatch size and shape depend on the editor that opened the screen
            when {
                holder.adapter.openMode.equals("Splash", ignoreCase = true) -> {
                    // For Splash the swatch becomes a thin bar, 5sdp wide and 15sdp tall.
                    binder.cornerLayout.layoutParams = LinearLayout.LayoutParams(
                        binder.cornerLayout.context.resources.getDimension(R.dimen._5sdp).toInt(),
                        binder.cornerLayout.context.resources.getDimension(R.dimen._15sdp).toInt()
                    )
                    val params =
                        binder.cornerLayout.layoutParams
                    // LinearLayout.LayoutParams extends MarginLayoutParams, so this check holds
                    // for the params just set.
                    if (params is ViewGroup.MarginLayoutParams) {
                        // These margins are raw pixels, not dimension resources, so they do not
                        // scale with screen density.
                        params.setMargins(5, 0, 5, 0)
                        binder.cornerLayout.requestLayout()
                    }
                    binder.cornerLayout.setCornerRadius(5)
                }

                holder.adapter.openMode.equals("Pix", ignoreCase = true) -> {
                    holder.setSmallLayout()
                }

                holder.adapter.openMode.equals("Drip", ignoreCase = true) -> {
                    holder.setSmallLayout()
                }

                holder.adapter.openMode.equals("Pattern", ignoreCase = true) -> {
                    if (holder.adapter.enabled) {
                        binder.cornerLayout.layoutParams = LinearLayout.LayoutParams(
                            binder.cornerLayout.context.resources.getDimension(R.dimen._21sdp)
                                .toInt(),
                            binder.cornerLayout.context.resources.getDimension(R.dimen._15sdp)
                                .toInt()
                        )
                        binder.cornerLayout.setCornerRadius(0)
                    } else {
                        holder.setSmallLayout()
                    }
                }

                holder.adapter.openMode.equals("Paint", ignoreCase = true) -> {
                    holder.setWideLayout()
                }

                holder.adapter.openMode.equals("Collage", ignoreCase = true) -> {
                    holder.setWideLayout()
                }
            }
            // A new listener is attached on each bind and replaces the one the recycled view held
            // for its previous position.
            holder.itemView.setOnClickListener(
                EditorClickListener(
                    2,
                    holder.adapter,
                    holder,
                ),)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_small_color_size, parent, false)
        val binder = ItemSmallColorSizeBinding.bind(view)
        return SmallColorHolder(this, binder)
    }
}
