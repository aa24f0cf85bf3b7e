package work

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.work.Logger
import java.util.HashSet
import app.callbacks.ExecutionListener
import app.callbacks.Scheduler
import app.callbacks.StartStopToken
import app.callbacks.WorkLauncher
import config.Configuration
import model.WorkSpec
import model.WorkSpecDao
import model.StartStopTokens
import model.WorkGenerationalId
import utils.ProcessNameProvider
import utils.StartWorkRunnable
import constraints.WorkConstraintsCallback
import tracking.ConstraintsTracker
import tasks.DelayedRunnable
import helpers.ResourceCloser
import scheduling.HandlerScheduler

/**
 * Starts work directly in this process when it has no delay and no constraints; delayed work goes
 * to a handler and constrained work to the constraints tracker.
 */
class GreedyScheduler(
    val context: Context,
    configuration: Configuration,
    trackers: WorkSpecDao,
    val workManager: WorkLauncher,
) : Scheduler, WorkConstraintsCallback, ExecutionListener {

    var registered: Boolean
    val pendingWork: HashSet<WorkSpec>
    /**
     * Holds one token per generational id while that run is started; a present token means the
     * work is already running or starting.
     */
    val startStopTokens = StartStopTokens(1)
    val constraintsTracker: ConstraintsTracker
    val delayedWorkTracker: DelayedWorkTracker? = DelayedWorkTracker(
        this, configuration.scheduler as HandlerScheduler?
    )
    /**
     * Guards pendingWork and the tracker replacement, which onExecuted may reach from another
     * thread.
     */
    val lock = Any()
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

    override fun onConstraintsNotMet(workSpecs: List<WorkSpec>) {
        for (workSpec in workSpecs) {
            val generationalId = ResourceCloser.generationalId(workSpec)
            Logger.get().javaClass
            val runId = startStopTokens.remove(generationalId)
            if (runId != null) {
                workManager.taskExecutor.execute(StartWorkRunnable(workManager, runId, false))
            }
        }
    }

    override fun schedule(vararg workSpecs: WorkSpec) {
        // The process check is computed once and cached; work is only scheduled from the main
        // application process.
        if (isMainProcess == null) {
            val configuration: Configuration = workManager.configuration
            isMainProcess = ProcessNameProvider.instance.processName() == context.getApplicationInfo()
                .processName
        }
        if (!isMainProcess!!) {
            Logger.get().javaClass
            return
        }
        // The listener is attached lazily, only once, so onExecuted can clear tokens and pending
        // entries.
        if (!registered) {

            // Register execution listener, and attach to the processor
            workManager.processor.addListener(this)
            registered = true
        }

        // Keep track of the set of WorkSpecs that go to the ConstraintTracker.  We then use it
        // to update the GreedyScheduler's set of pendingWork.
        val constrainedWorkSpecs: MutableSet<WorkSpec> = HashSet()
        val constrainedWorkSpecIds: MutableSet<String> = HashSet()
        for (workSpec in workSpecs) {
            val generationalId = ResourceCloser.generationalId(workSpec)
            // Skips specs that already hold a token, so repeated schedule calls never start the
            // same generation twice.
            if (startStopTokens.contains(generationalId)) {
                continue
            }
            val nextRunTime = workSpec.nextRunTime()
            val now = System.currentTimeMillis()
            // Only specs with state 1 are handled; specs in any other state are ignored here.
            if (workSpec.state == 1) {
                if (now < nextRunTime) {
                    val tracker = delayedWorkTracker
                    if (tracker != null) {
                        val runnables = tracker.runnables
                        // Any earlier delayed runnable for this id is removed first, so
                        // rescheduling leaves one pending callback per spec.
                        val runnable = runnables.remove(workSpec.id) as Runnable?
                        val scheduler = tracker.scheduler
                        if (runnable != null) {
                            (scheduler.handler as Handler).removeCallbacks(runnable)
                        }
                        val delayedRunnable = DelayedRunnable(tracker, workSpec, 2, false)
                        runnables.put(workSpec.id, delayedRunnable)
                        // Delay is recomputed against the current time, e.g. next run 10,000 ms
                        // minus now 9,200 ms posts after 800 ms.
                        val delay = workSpec.nextRunTime() - System.currentTimeMillis()
                        (scheduler.handler as Handler).postDelayed(delayedRunnable, delay)
                    }
                } else if (workSpec.hasConstraints()) {
                    val constraints = workSpec.constraints
                    // Specs with constraints.c set or a non-empty constraints.h are not tracked
                    // here and are only logged.
                    if (constraints.c) {
                        // Skipped, only logged
                        Logger.get().javaClass
                    } else if (!constraints.h.isEmpty()) {
                        // Skipped, only logged
                        Logger.get().javaClass
                    } else {
                        constrainedWorkSpecs.add(workSpec)
                        constrainedWorkSpecIds.add(workSpec.id)
                    }
                } else if (!startStopTokens.contains(ResourceCloser.generationalId(workSpec))) {
                    Logger.get().javaClass

                    val runId = startStopTokens.tokenFor(ResourceCloser.generationalId(workSpec))
                    workManager.startWork(runId, null)
                }
            }
        }
        // The tracker always receives the whole pending set, not just the new specs, because
        // replace overwrites its previous contents.
        synchronized(lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                Logger.get().javaClass
                pendingWork.addAll(constrainedWorkSpecs)
                constraintsTracker.replace(pendingWork)
            }
        }
    }

    override val isEnabled: Boolean
        get() = false

    /**
     * Removes any pending delayed callback, then stops every run that holds a token for this spec
     * id, across all generations.
     */
    override fun cancel(workSpecId: String) {
        if (isMainProcess == null) {
            val configuration: Configuration = workManager.configuration
            isMainProcess = ProcessNameProvider.instance.processName() == context.getApplicationInfo()
                .processName
        }
        if (!isMainProcess!!) {
            Logger.get().javaClass
            return
        }
        if (!registered) {

            // Register execution listener, and attach to the processor
            workManager.processor.addListener(this)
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
        val runIds: List<StartStopToken> = startStopTokens.removeByWorkSpecId(workSpecId)
        for (runId in runIds) {
            workManager.taskExecutor.execute(StartWorkRunnable(workManager, runId, false))
        }
    }

    override fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean) {
        // The token is dropped first, so a later schedule or onConstraintsMet can start this id
        // again.
        startStopTokens.remove(id)
        synchronized(lock) {
            for (workSpec in pendingWork) {
                if (ResourceCloser.generationalId(workSpec).equals(id)) {
                    Logger.get().javaClass
                    // The loop breaks right after removing an element, which avoids iterating the
                    // HashSet after it has been changed.
                    pendingWork.remove(workSpec)
                    constraintsTracker.replace(pendingWork)
                    break
                }
            }
        }
    }

    /**
     * Starts each spec whose constraints now hold, unless it already holds a token.
     */
    override fun onConstraintsMet(workSpecs: List<WorkSpec>) {
        for (workSpec in workSpecs) {
            val id = ResourceCloser.generationalId(workSpec)
            if (startStopTokens.contains(id)) {
                continue
            }
            Logger.get().javaClass
            val runId = startStopTokens.tokenFor(id)
            workManager.startWork(runId, null)
        }
    }
}
