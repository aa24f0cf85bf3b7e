/*
 * Turns a seek bar's progress into an eraseView setting and redraws: modes 0 to 2 set offset to
 * progress - 150, other modes set radius to progress + 2.
 */
package naveen.LovelyRose.activities.tools

class EraseOffsetHandler(
    private val eraseActivity: EraseToolActivity,
    private val mode: Int
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        when (mode) {
            0 -> {
                // Progress 150 gives offset 0 and progress 0 gives -150; EraseViewSetupCoroutine
                // seeds secondSeekBar with offset + 150, the inverse.
                eraseActivity.eraseView.offset = progress - 150
                eraseActivity.eraseView.invalidate()
            }
            1 -> {
                eraseActivity.eraseView.offset = progress - 150
                eraseActivity.eraseView.invalidate()
            }
            2 -> {
                eraseActivity.eraseView.offset = progress - 150
                eraseActivity.eraseView.invalidate()
            }
            else -> {
                eraseActivity.eraseView.setRadius(progress + 2)
                eraseActivity.eraseView.invalidate()
            }
        }
    }
}
