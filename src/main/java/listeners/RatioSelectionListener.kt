package listeners

import app.adapters.AspectRatioListener
import naveen.LovelyRose.model.AspectRatioModel

/**
 * The ratio screen's two lists: a tapped aspect ratio (the ratio list, AspectRatioListener) and a
 * tapped pattern or gradient (the resource list, OnResourceSelectedListener, position 0 = none).
 */
interface RatioSelectionListener : AspectRatioListener, OnResourceSelectedListener {
    fun onRatioSelected(ratioModel: AspectRatioModel)

    fun onStyleSelected(imageIndex: Int)

    /**
     * The two inherited callbacks forward to the ratio screen's names. Implementers only write
     * onRatioSelected and onStyleSelected.
     */
    override fun onAspectRatioSelected(model: AspectRatioModel) = onRatioSelected(model)

    override fun onResourceSelected(position: Int) = onStyleSelected(position)
}
