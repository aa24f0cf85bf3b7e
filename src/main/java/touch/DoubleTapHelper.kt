package touch

/**
 * A double-tap detector driven by ToolTouchListener's last kind: [onTap] runs on each tap with
 * [tappedRecently] telling whether the previous tap came within 300 ms. No screen of the app uses one.
 */
abstract class DoubleTapHelper {
    /**
     * lastTapTime 0 stands for no tap yet; tappedRecently starts false.
     */
    var lastTapTime = 0L
    var tappedRecently = false

    abstract fun onTap()
}
