/*
 * Lists editing tools, one row per ToolItem, showing its name string resource and its icon. tools
 * must be assigned before the adapter is attached, because getItemCount and bind read it. A tap on
 * a row's toolLayout goes to an EditorClickListener of kind 4, which gets this adapter and the
 * holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import naveen.LovelyRose.databinding.ItemEditingToolsBinding
import androidx.recyclerview.widget.RecyclerView

class ToolListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var tools: ArrayList<ToolItem>
    lateinit var listener: ToolSelectionListener

    /** The tool list under the name the click listener reads. */
    var items: ArrayList<ToolItem>
        get() = tools
        set(value) {
            tools = value
        }



    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder: ToolHolder = holder as ToolHolder
        val item = tools[position]
        val binder = holder.binding
        item.apply {
            // name holds a string resource id, so setText(Int) resolves it through the view's
            // resources.
            binder.textView.setText(item.name)
            binder.imageView.setImageResource(item.icon)
            // The listener is set on toolLayout, so taps elsewhere on the row view do nothing
            // here.
            binder.toolLayout.setOnClickListener(
                EditorClickListener(
                    4,
                    holder.adapter,
                    holder,
                ),)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       val binder =  ItemEditingToolsBinding.inflate2(LayoutInflater.from(parent.context), parent)
        return ToolHolder(this, binder)
    }
}
