/*
 * Shows a list of adjustment entries in a RecyclerView, inflating each row from the editing-tools
 * item layout and filling it with the entry's icon image resource and its text.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import naveen.LovelyRose.databinding.ItemEditingToolsBinding
import naveen.LovelyRose.model.AdjustmentModel

class EditingToolsAdapter(private val adjust: List<AdjustmentModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = adjust.size

    /**
     * The cast to EditingToolsHolder works only because onCreateViewHolder below creates nothing
     * else. The row at a position always shows the entry at the same index of the list given at
     * construction.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditingToolsHolder).binding.run {
            val item = adjust[position]
            toolIcon.setImageResource(item.icon)
            toolName.setText(item.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemEditingToolsBinding.inflate(layoutInflater, parent, false)
        return EditingToolsHolder(binding)
    }
}
