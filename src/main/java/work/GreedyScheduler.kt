/*
 * Runs WorkManager work specs within the app process. schedule sends each enqueued spec down one
 * of three paths: a delayed repost through the handler of DelayedWorkTracker, the set watched by
 * the constraints tracker, or an immediate start. Constraint callbacks then start or stop tracked
 * specs. onExecuted drops finished specs, and cancel removes delayed posts and stops running work.
 * startStopTokens records which generational ids are running. pendingWork is guarded by lock and
 * is the set handed to the tracker.
 */
package work

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.work.Logger
import java.util.HashSet
import androidx.work.WorkInfo
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Scheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl as WorkLauncher
import androidx.work.Configuration
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers as WorkSpecDao
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.StopWorkRunnable
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl as ConstraintsTracker
import androidx.work.impl.DefaultRunnableScheduler

class GreedyScheduler(
    val context: Context,
    configuration: Configuration,
    trackers: WorkSpecDao,
    val workManager: WorkLauncher,
) : Scheduler, WorkConstraintsCallback, ExecutionListener {

    /**
     * This becomes true once the scheduler has added itself as an execution listener, so only the
     * first schedule or cancel registers it.
     */
    var registered: Boolean
    /**
     * Holds the specs that are waiting on constraints. It is changed only under lock, and each
     * change is followed by replacing the tracker's set with it.
     */
    val pendingWork: HashSet<WorkSpec>
    /**
     * Holds one token per running generational id. contains() is the check that keeps a spec from
     * starting twice.
     */
    val startStopTokens = StartStopTokens()
    val constraintsTracker: ConstraintsTracker
    val delayedWorkTracker: DelayedWorkTracker? = DelayedWorkTracker(
        this, configuration.runnableScheduler as DefaultRunnableScheduler?
    )
    val lock = Any()
    /**
     * Computed on the first schedule or cancel by comparing the current process name with the
     * application's process name, then cached. Outside the main process, both calls return without
     * doing anything.
     */
    var isMainProcess: Boolean? = null

    companion object {
        init {
            Logger.tagWithPrefix("GreedyScheduler")
        }
    }

    init {
        registered = false
        pendingWork = HashSet()
        val constraintsTracker = ConstraintsTracker(trackers, this)
        this.constraintsTracker = constraintsTracker
    }

    override fun onAllConstraintsNotMet(workSpecs: List<WorkSpec>) {
        for (workSpec in workSpecs) {
            val generationalId = WorkGenerationalId(workSpec.id, workSpec.generation)
            Logger.get().javaClass
            // Only work holding a token was started here, so a spec without a token is skipped.
            val runId = startStopTokens.remove(generationalId)
            if (runId != null) {
                workManager.workTaskExecutor.executeOnTaskThread(StopWorkRunnable(workManager, runId, false))
            }
        }
    }

    override fun schedule(vararg workSpecs: WorkSpec) {
        if (isMainProcess == null) {
            val configuration: Configuration = workManager.configuration
            isMainProcess = android.app.Application.getProcessName() == context.getApplicationInfo()
                .processName
        }
        if (!isMainProcess!!) {
            Logger.get().javaClass
            return
        }
        if (!registered) {

            // Register execution listener, and attach to the processor
            workManager.processor.addExecutionListener(this)
            registered = true
        }

        // Keep track of the set of WorkSpecs that go to the ConstraintTracker.  We then use it
        // to update the GreedyScheduler's set of pendingWork.
        val constrainedWorkSpecs: MutableSet<WorkSpec> = HashSet()
        val constrainedWorkSpecIds: MutableSet<String> = HashSet()
        for (workSpec in workSpecs) {
            val generationalId = WorkGenerationalId(workSpec.id, workSpec.generation)
            // This spec is already running under this generation, so it is not scheduled again.
            if (startStopTokens.contains(generationalId)) {
                continue
            }
            val nextRunTime = workSpec.calculateNextRunTime()
            val now = System.currentTimeMillis()
            if (workSpec.state == WorkInfo.State.ENQUEUED) {
                // The spec is not due yet. Any earlier post for the same id is removed, so at most
                // one delayed runnable waits per id. For example, with nextRunTime 5000 ms ahead,
                // schedule(workSpec) is posted about 5000 ms later. By then the spec is due and
                // takes the constraint or direct-start branch.
                if (now < nextRunTime) {
                    val tracker = delayedWorkTracker
                    if (tracker != null) {
                        val runnables = tracker.runnables
                        val runnable = runnables.remove(workSpec.id) as Runnable?
                        val scheduler = tracker.scheduler
                        if (runnable != null) {
                            (scheduler.handler as Handler).removeCallbacks(runnable)
                        }
                        val delayedRunnable = Runnable { schedule(workSpec) }
                        runnables.put(workSpec.id, delayedRunnable)
                        val delay = workSpec.calculateNextRunTime() - System.currentTimeMillis()
                        (scheduler.handler as Handler).postDelayed(delayedRunnable, delay)
                    }
                } else if (workSpec.hasConstraints()) {
                    val constraints = workSpec.constraints
                    // Device-idle and content-URI constraints are not tracked here, so such specs
                    // never enter pendingWork.
                    if (constraints.requiresDeviceIdle()) {
                        // Skipped, only logged
                        Logger.get().javaClass
                    } else if (constraints.hasContentUriTriggers()) {
                        // Skipped, only logged
                        Logger.get().javaClass
                    } else {
                        constrainedWorkSpecs.add(workSpec)
                        constrainedWorkSpecIds.add(workSpec.id)
                    }
                } else if (!startStopTokens.contains(WorkGenerationalId(workSpec.id, workSpec.generation))) {
                    Logger.get().javaClass

                    val runId = startStopTokens.tokenFor(WorkGenerationalId(workSpec.id, workSpec.generation))
                    workManager.startWork(runId, null)
                }
            }
        }
        // The whole of pendingWork is handed to the tracker, not just this batch, so specs added
        // earlier stay watched.
        synchronized(lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                Logger.get().javaClass
                pendingWork.addAll(constrainedWorkSpecs)
                constraintsTracker.replace(pendingWork)
            }
        }
    }

    override fun hasLimitedSchedulingSlots(): Boolean = false

    /**
     * Does the same process check and listener registration as schedule. It then removes the
     * delayed post for the id before stopping the running tokens, so no pending repost calls
     * schedule for it later.
     */
    override fun cancel(workSpecId: String) {
        if (isMainProcess == null) {
            val configuration: Configuration = workManager.configuration
            isMainProcess = android.app.Application.getProcessName() == context.getApplicationInfo()
                .processName
        }
        if (!isMainProcess!!) {
            Logger.get().javaClass
            return
        }
        if (!registered) {

            // Register execution listener, and attach to the processor
            workManager.processor.addExecutionListener(this)
            registered = true
        }
        Logger.get().javaClass
        val tracker = delayedWorkTracker
        if (tracker != null) {
            val runnable = tracker.runnables.remove(workSpecId) as Runnable?
            if (runnable != null) {
                (tracker.scheduler.handler as Handler).removeCallbacks(runnable)
            }
        }
        // Every token held under this spec id is returned and stopped on the task executor thread.
        val runIds: List<StartStopToken> = startStopTokens.remove(workSpecId)
        for (runId in runIds) {
            workManager.workTaskExecutor.executeOnTaskThread(StopWorkRunnable(workManager, runId, false))
        }
    }

    override fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean) {
        // The token is dropped first, so a later schedule or onAllConstraintsMet can start this id
        // again.
        startStopTokens.remove(id)
        synchronized(lock) {
            for (workSpec in pendingWork) {
                if (WorkGenerationalId(workSpec.id, workSpec.generation).equals(id)) {
                    Logger.get().javaClass
                    // The loop breaks right after the removal, because iterating the HashSet
                    // further after removing from it would throw ConcurrentModificationException.
                    pendingWork.remove(workSpec)
                    constraintsTracker.replace(pendingWork)
                    break
                }
            }
        }
    }

    override fun onAllConstraintsMet(workSpecs: List<WorkSpec>) {
        for (workSpec in workSpecs) {
            val id = WorkGenerationalId(workSpec.id, workSpec.generation)
            // A spec that already holds a token is running, so a repeated constraints-met callback
            // does not start it twice.
            if (startStopTokens.contains(id)) {
                continue
            }
            Logger.get().javaClass
            val runId = startStopTokens.tokenFor(id)
            workManager.startWork(runId, null)
        }
    }
}
