/*
 * Shows one or two slider rows for a SliderGroup given by updateValues, which must run before the
 * view is created because onViewCreated reads adjustment, title and count. On view creation each
 * slider's value and extra are copied into its saved fields. Each used row then gets its range,
 * value, title and a SeekChangeListener, and unused rows are hidden. Done and Cancel share
 * AdjustClickHandler, with kind 0 and kind 1.
 */
package app.adjust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import slider.SliderGroup
import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.LayoutAdjustmentSeekbarBinding

class AdjustmentFragment : Fragment() {

    @JvmField
    var title = ""

    /**
     * Number of rows shown; packList holds two rows, so only 1 or 2 fit, and it stays 1 until
     * updateValues sets it.
     */
    @JvmField
    var count = 1

    @JvmField
    var adjustment: SliderGroup? = null

    lateinit var binding: LayoutAdjustmentSeekbarBinding
    /**
     * Built in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var packList: List<SliderPack>

    /** The adjustment the panel edits and its header title; one row per slider of the group. */
    fun updateValues(group: SliderGroup, title: String) {
        adjustment = group
        this.title = title
        count = group.sliders.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutAdjustmentSeekbarBinding.bind(
            inflater.inflate(R.layout.layout_adjustment_seekbar, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remember the starting values so they can be restored later
        adjustment?.let {
            for (i in it.sliders.indices) {
                it.sliders[i].savedValue = it.sliders[i].value
                it.sliders[i].savedExtra = it.sliders[i].extra
            }
        }

        packList = listOf(
            SliderPack(
                row = binding.ctxSeek1,
                slider = binding.sb1,
                title = binding.tvTitle1,
                value = binding.tvValue1,
            ),
            SliderPack(
                row = binding.ctxSeek2,
                slider = binding.sb2,
                title = binding.tvTitle2,
                value = binding.tvValue2,
            ),
        )

        // With no group set, the first count rows still become visible but keep their layout
        // defaults.
        for (i in 0 until count) {
            packList[i].row.visibility = View.VISIBLE
            adjustment?.let {
                packList[i].slider.setRange(
                    it.sliders[i].min.toInt(),
                    it.sliders[i].max.toInt(),
                )
                packList[i].slider.setValue(it.sliders[i].value)
                packList[i].title.text = it.titles[i]
                packList[i].slider.setOnSeekChangeListener(SeekChangeListener(
                    it,
                    i,
                    5,
                    this,
                ))
            }
        }

        // For count 1 this hides row 1; for count 2 the range is empty and nothing is hidden.
        for (i in count until 2) {
            packList[i].row.visibility = View.GONE
        }

        binding.tvHeader.text = title
        binding.btnDone.setOnClickListener(AdjustClickHandler(this, 0))
        binding.btnCancel.setOnClickListener(AdjustClickHandler(this, 1))
    }
}
