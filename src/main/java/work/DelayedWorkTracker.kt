package work

import androidx.work.impl.DefaultRunnableScheduler

/**
 * The delayed-start bookkeeping of [GreedyScheduler]: one pending runnable per work spec id, posted
 * on the configuration's handler (WorkManager's own DelayedWorkTracker accepts only its own scheduler
 * and keeps its map private).
 */
class DelayedWorkTracker(val greedyScheduler: GreedyScheduler, scheduler: DefaultRunnableScheduler?) {
    /**
     * A null scheduler is replaced with a new DefaultRunnableScheduler, so this property is never
     * null.
     */
    val scheduler: DefaultRunnableScheduler = scheduler ?: DefaultRunnableScheduler()
    /**
     * Keyed by work spec id. A plain HashMap with no locking of its own.
     */
    val runnables: MutableMap<String, Runnable> = HashMap()
}
