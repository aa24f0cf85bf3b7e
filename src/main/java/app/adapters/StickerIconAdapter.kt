package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.ItemAspectRatioBinding
import naveen.LovelyRose.databinding.ItemEditingToolsBinding
import naveen.LovelyRose.databinding.ItemTextFontBinding
import naveen.LovelyRose.editor.data.FontFile
import naveen.LovelyRose.model.AspectRatioModel
import naveen.LovelyRose.model.BottomToolsModel

/**
 * The small lists that share this adapter name, one per constructor:
 * - `(context, tools, listener)`: a tool screen's bottom bar (icon and name of each
 *   [BottomToolsModel]); a tap selects the tool and calls [ToolStateListener.onToolStateChanged]
 *   (EditorClickListener kind 0);
 * - `(context, isRatio)`: the aspect-ratio presets of the crop and ratio screens; a tap calls
 *   [AspectRatioListener.onAspectRatioSelected] (kind 3). The crop screen (`false`) gets the free
 *   10:10 entry first; the ratio screen (`true`) only fixed ratios;
 * - `(context, fonts, listener)`: the text dialog's font list (kind 9);
 * - `(context, listener)`: the editor's sticker-category icons, named in [items] (kind 9);
 * - `()`: the wallpaper touch-effect chooser, filled through its fields (kind 1).
 */
class StickerIconAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var context: Context? = null

    @JvmField
    var items: ArrayList<Any?> = ArrayList()

    @JvmField
    var selectedPosition = 0

    /** The touch-effect chooser's listener: it gets the picked effect and its index. */
    @JvmField
    var selectionListener: ItemSelectionListener? = null

    /** The listener of the other lists: a [ToolStateListener], [AspectRatioListener] or [OnResourceSelectedListener]. */
    var listener: Any? = null

    /**
     * Defaults to the touch-effect mode, so the no-argument constructor needs no mode of its own;
     * every other constructor sets mode last.
     */
    private var mode = MODE_EFFECTS

    /**
     * selected, selectedIndex and selectedFont all alias selectedPosition; none of these setters
     * notifies the adapter, so rows redraw only when the list is told to.
     */
    var selected: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /** The selected row under the names the editor and the text dialog use. */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }
    var selectedFont: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /**
     * The getter casts listener and throws ClassCastException if it holds a non-null object of
     * another type.
     */
    var aspectRatioListener: AspectRatioListener?
        get() = listener as AspectRatioListener?
        set(value) {
            listener = value
        }

    constructor(context: Context, tools: List<BottomToolsModel>, listener: Any) : this() {
        this.context = context
        this.listener = listener
        items.addAll(tools)
        mode = MODE_TOOLS
    }

    constructor(context: Context, isRatio: Boolean) : this() {
        this.context = context
        // The Free entry is 10:10, so its ratio is 1 like the 1:1 preset; only its icons and name
        // tell them apart.
        if (!isRatio) {
            items.add(AspectRatioModel(10, 10, R.drawable.core2_ratio_free, R.drawable.core2_ratio_free_selected, "Free"))
        }
        // Each preset is labelled "w:h", e.g. 9 to 16 gives "9:16".
        for ((w, h) in RATIOS) {
            items.add(AspectRatioModel(w, h, R.drawable.core2_ratio, R.drawable.core2_ratio_selected, "$w:$h"))
        }
        mode = MODE_RATIO
    }

    constructor(context: Context, fonts: List<String>, listener: OnResourceSelectedListener) : this() {
        this.context = context
        this.listener = listener
        items.addAll(fonts)
        mode = MODE_FONTS
    }

    /**
     * This constructor adds no items, so the list shows nothing until items is filled.
     */
    constructor(context: Context, listener: OnResourceSelectedListener) : this() {
        this.context = context
        this.listener = listener
        mode = MODE_ICONS
    }

    fun setOnResourceSelectedListener(listener: Any?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every row reports the adapter's single mode as its type, so one adapter never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int = mode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            MODE_TOOLS, MODE_ICONS -> inflater.inflate(R.layout.item_editing_tools, parent, false)
            MODE_RATIO -> inflater.inflate(R.layout.item_aspect_ratio, parent, false)
            MODE_FONTS -> inflater.inflate(R.layout.item_text_font, parent, false)
            else -> inflater.inflate(R.layout.touch_effect_line, parent, false)
        }
        // Holder and click listener are attached once here, not in onBindViewHolder, so recycled
        // rows keep them.
        val holder = StickerIconHolder(this, view)
        view.setOnClickListener(
            when (viewType) {
                MODE_TOOLS -> EditorClickListener(0, this, holder)
                // Kind 3 takes its arguments in the opposite order, holder first, from the other
                // kinds.
                MODE_RATIO -> EditorClickListener(3, holder, this)
                MODE_FONTS, MODE_ICONS -> EditorClickListener(9, this, holder)
                else -> EditorClickListener(1, this, holder)
            }
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Only the row at selectedPosition takes the accent colour; all others get the plain grey.
        val isSelected = position == selectedPosition
        val context = view.context
        val accent = ContextCompat.getColor(context, R.color.pink)
        val plain = ContextCompat.getColor(context, R.color.grey)
        when (mode) {
            MODE_TOOLS -> {
                val binding = ItemEditingToolsBinding.bind(view)
                val tool = items[position] as BottomToolsModel
                binding.imageView.setImageResource(tool.image)
                binding.textView.text = tool.name
                binding.imageView.setColorFilter(if (isSelected) accent else plain)
                binding.textView.setTextColor(if (isSelected) accent else plain)
            }

            MODE_ICONS -> {
                val binding = ItemEditingToolsBinding.bind(view)
                // Each item's text is a drawable name looked up at run time; an unknown name
                // yields id 0 from getIdentifier.
                val name = items[position].toString()
                binding.imageView.setImageResource(
                    context.resources.getIdentifier(name, "drawable", context.packageName)
                )
                binding.textView.visibility = View.GONE
                binding.toolLayout.setBackgroundColor(if (isSelected) accent else Color.TRANSPARENT)
            }

            MODE_RATIO -> {
                val binding = ItemAspectRatioBinding.bind(view)
                val ratio = items[position] as AspectRatioModel
                binding.imageView.setImageResource(if (isSelected) ratio.selectedItem else ratio.unselectItem)
                binding.textView.text = ratio.name
                binding.textView.setTextColor(if (isSelected) accent else plain)
            }

            MODE_FONTS -> {
                val binding = ItemTextFontBinding.bind(view)
                val font = items[position].toString()
                FontFile.setFontByName(context, binding.textView, font)
                binding.cornerLayout.setStrokeColor(if (isSelected) accent else plain)
            }

            else -> {
                // The effect row layout must contain name, img and line views, or the !! throws.
                view.findViewById<TextView>(R.id.name)!!.text = items[position].toString()
                view.findViewById<ImageView>(R.id.img)!!.setColorFilter(if (isSelected) accent else plain)
                view.findViewById<View>(R.id.line)!!.visibility =
                    if (isSelected) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    companion object {
        private const val MODE_EFFECTS = 0
        private const val MODE_TOOLS = 1
        private const val MODE_RATIO = 2
        private const val MODE_FONTS = 3
        private const val MODE_ICONS = 4

        /** The fixed width:height presets of the ratio lists. */
        private val RATIOS = listOf(1 to 1, 4 to 5, 5 to 4, 3 to 4, 4 to 3, 2 to 3, 3 to 2, 9 to 16, 16 to 9)
    }
}

/** The touch-effect chooser reports the picked item and its index. */
interface ItemSelectionListener {
    fun onItemSelected(item: Any?, position: Int)
}

/** A row of [StickerIconAdapter]; the click listeners read its position. */
class StickerIconHolder(val adapter: StickerIconAdapter, view: View) : RecyclerView.ViewHolder(view)
