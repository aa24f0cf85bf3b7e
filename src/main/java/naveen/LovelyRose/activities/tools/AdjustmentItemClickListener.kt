/*
 * Handles a tap on an adjustment list item: the tapped position picks both a label and a slider
 * group, which feed a new AdjustmentFragment. That fragment becomes the activity's slider
 * controller and replaces the tool's container, and then the list is hidden.
 */
package naveen.LovelyRose.activities.tools

import android.view.View
import naveen.LovelyRose.R
import naveen.LovelyRose.model.AdjustmentModel
import app.adjust.AdjustmentFragment
import slider.SliderGroup

class AdjustmentItemClickListener(
    private val activity: AdjustmentToolActivity, private val items: List<AdjustmentModel>,
    private val filters: List<SliderGroup>

) : Function2<View, Int, Unit>
{
    override fun invoke(view: View, integer: Int) {
        // items and filters must line up by index, and the !! throws if the label is null.
        val key: String = items[integer].text!!
        val filterGroup: SliderGroup = filters[integer]
        activity.sliderController =
            AdjustmentFragment().apply {
                updateValues(
                    filterGroup, key
                )
                filterGroup.position = integer
            }

        activity.supportFragmentManager.beginTransaction().replace(
            R.id.adjustment_tool_fragment_container_view, activity.sliderController
        ).commit()


        activity.binding.recyclerView.visibility = View.GONE

    }

}
