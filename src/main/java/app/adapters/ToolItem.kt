package app.adapters

import naveen.LovelyRose.model.EditingToolsModel

/**
 * name is passed to setText and icon to setImageResource, so both are resource ids.
 */
data class ToolItem(val name: Int, val icon: Int, val tool: EditingToolsModel) {
    /** The tool under the name the click listener reads. */
    val tools: EditingToolsModel
        get() = tool

    override fun toString(): String {
        return "Tools(name=$name, icon=$icon, tool=$tool)"
    }
}
