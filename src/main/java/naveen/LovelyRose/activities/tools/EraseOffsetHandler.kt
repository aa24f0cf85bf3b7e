package naveen.LovelyRose.activities.tools

class EraseOffsetHandler(
    private val eraseActivity: EraseToolActivity,
    private val mode: Int
) : (Int) -> Unit {
    /**
     * Modes 0 to 2 centre the offset on zero: progress 150 gives offset 0, and progress 0 gives
     * -150. Any other mode sets the radius to progress + 2, so progress 0 gives radius 2.
     */
    override fun invoke(progress: Int) {
        val view = eraseActivity
        val value = progress
        when (mode) {
            0 -> {
                view.eraseView.offset = value - 150
                view.eraseView.invalidate()
            }
            1 -> {
                view.eraseView.offset = value - 150
                view.eraseView.invalidate()
            }
            2 -> {
                view.eraseView.offset = value - 150
                view.eraseView.invalidate()
            }
            else -> {
                view.eraseView.setRadius(value + 2)
                view.eraseView.invalidate()
            }
        }
    }
}
