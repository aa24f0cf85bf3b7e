package app.actions

/**
 * The dismiss hook of a snackbar's action wrapper (EditorClickListener's last kind): after the action's
 * own listener runs, `act(1)` dismisses the bar with the "action" reason. Nothing in the app builds it.
 */
interface ActionCallback {
    /**
     * Only event 1 is described: it dismisses the bar with the action reason.
     */
    fun act(event: Int)
}
