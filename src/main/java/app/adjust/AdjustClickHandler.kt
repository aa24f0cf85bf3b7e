/*
 * Handles the adjustment panel's buttons: kind 0 hands the fragment's slider group to the host
 * activity, and any other kind calls restore() on it first; nothing happens when no group is set.
 */
package app.adjust

import android.view.View
import naveen.LovelyRose.activities.tools.AdjustmentToolActivity

class AdjustClickHandler(
    @JvmField val owner: AdjustmentFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.adjustment?.let {
                    (owner.requireActivity() as AdjustmentToolActivity).finishAdjustment(it)
                }
            }

            else -> {
                owner.adjustment?.restore()
                owner.adjustment?.let {
                    (owner.requireActivity() as AdjustmentToolActivity).finishAdjustment(it)
                }
            }
        }
    }
}
