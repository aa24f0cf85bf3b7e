package slider

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * One adjustment of the adjustment tool: its GPUImage [filter], the slider [titles] and [sliders],
 * and its [position] in the list. [type] is the adjustment kind: 0 contrast, 1 exposure,
 * 2 highlight/shadow, 3 hue, 4 saturation, 5 sharpness, 6 vibrance, 7 white balance.
 */
class SliderGroup(val type: Int) {
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var filter: GPUImageFilter
    var titles: ArrayList<String> = ArrayList()
    var sliders: List<SliderItem> = emptyList()
    var position: Int = 0

    /** The [filter] with its parameters set from the sliders' current filter values. */
    fun buildFilter(): GPUImageFilter {
        val f = filter
        // filter must be the GPUImage class that matches type, or the cast throws
        // ClassCastException. A type outside 0..7 returns the filter untouched.
        when (type) {
            // One-slider types read sliders[0] only; an empty list throws
            // IndexOutOfBoundsException.
            0 -> (f as GPUImageContrastFilter).setContrast(sliders[0].extra)
            1 -> (f as GPUImageExposureFilter).setExposure(sliders[0].extra)
            // Types 2 and 7 need two sliders: [0] sets highlights or temperature, [1] shadows or
            // tint.
            2 -> (f as GPUImageHighlightShadowFilter).apply {
                setHighlights(sliders[0].extra)
                setShadows(sliders[1].extra)
            }
            3 -> (f as GPUImageHueFilter).setHue(sliders[0].extra)
            4 -> (f as GPUImageSaturationFilter).setSaturation(sliders[0].extra)
            5 -> (f as GPUImageSharpenFilter).setSharpness(sliders[0].extra)
            6 -> (f as GPUImageVibranceFilter).setVibrance(sliders[0].extra)
            7 -> (f as GPUImageWhiteBalanceFilter).apply {
                setTemperature(sliders[0].extra)
                setTint(sliders[1].extra)
            }
        }
        // The same instance comes back with its parameters changed; no copy is made.
        return f
    }

    /** Puts back the values saved when the slider panel opened (Cancel). */
    fun restore() {
        for (item in sliders) {
            // extra is put back directly rather than through map, so the saved pair returns
            // exactly as it was saved.
            item.value = item.savedValue
            item.extra = item.savedExtra
        }
    }
}
