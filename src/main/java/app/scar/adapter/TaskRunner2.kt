/*
 * Runs one of many unrelated jobs, chosen by kind. Each branch casts target to the type it
 * expects, so a target of the wrong type throws ClassCastException. Most branches do one call.
 * Kind 7 starts a guarded two-stage config fetch. Kind 16 polls playback state and reposts this
 * same runnable through a handler. Kind 13 drains a scheduler queue and, when a task fails,
 * submits this runnable again to the scheduler's executor. Because target is a mutable field,
 * whatever it holds when run() starts decides what the branch acts on.
 */
package app.scar.adapter

import android.view.View

import state.Stage
import state.StateMachine

import callbacks.SearchCallback

import com.adjust.sdk.scheduler.TimerCycle
import com.adjust.sdk.scheduler.TimerOnce
import com.bytedance.sdk.openadsdk.core.QgL.pc.JXf
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.AppStartTrace
import com.elrerel.illusion.himoji.main.module.edit.CutePicFragment
import com.elrerel.illusion.himoji.main.module.search.SearchActivity
import com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivity

import config.ConfigFetcher

import work.WorkItem

import java.io.IOException
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import playback.PlaybackAccess

import rpc.CallStatus
import rpc.CompletionHandler

import transport.AddressChangeTask
import transport.AddressSubchannel
import transport.CallbackEvent
import transport.ChannelCore
import transport.ChannelEvent
import transport.DeadlineTask
import transport.DrainTask
import transport.IdleTask
import transport.ListenerTask
import transport.RetryTimer
import transport.RetryingStream
import transport.ShutdownRequest
import transport.ShutdownTask
import transport.StartTask

import callbacks.ResponseCallback

import app.ads.SplashTimeoutTask

import results.ResultCallback
import deferred.DeferredAction
import fetch.FetchSource
import download.ResourceLoader
import scheduling.ScheduledJob
import scheduling.TaskScheduler
import logging.TaskLog
import stream.RequestMessagesTask
import tracing.Tracer

/**
 * Runs one of several unrelated jobs held in [target]; [kind] selects which one.
 */
class TaskRunner2(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Kinds 3 and 12 have no branch of their own, so they fall to the else branch and are cast to
     * DeadlineTask like any other unlisted kind.
     */
    override fun run() {
        when (kind) {
            // The callback is always given null here, never a result value.
            0 -> {
                (target as ResultCallback).deliver(null)
            }

            1 -> {
                val refreshMediation = target as StateMachine
                // The state machine moves to Stage.Initial with RESET status only when
                // needsReset() reports true; otherwise this kind does nothing.
                if(refreshMediation.needsReset()) {
                    refreshMediation.moveTo(Stage.Initial, CallStatus.RESET)
                }
            }

            2 -> {
                val splashTimeoutTask = target as SplashTimeoutTask
                splashTimeoutTask.activity.navigateToMain()
            }

            // Kind 4 is a deliberate no-op.
            4 -> {

            }

            5 -> {
                val cutePicFragment = target as CutePicFragment
                // INVISIBLE hides the tip but keeps its layout space, so surrounding views do not
                // shift.
                cutePicFragment.traceTip.visibility = View.INVISIBLE
            }

            6 -> {
                (target as DeferredAction).complete(null)
            }

            7 -> {
                val adObject = target as ConfigFetcher
                var shouldStart: Boolean
                // tryStart and markFetching run under one lock on the fetcher, so another thread
                // synchronizing on it cannot slip between the check and the mark.
                synchronized(adObject) {
                    shouldStart = adObject.tryStart()
                    if (shouldStart) {
                        adObject.markFetching(true)
                    }
                }
                // The fetch itself runs after the lock is released, so the slow work does not hold
                // the fetcher's monitor.
                if (shouldStart) {
                    val fetchTime: Date =
                        adObject.metadataStore.backoffMetadata().backoffEndTime
                    // When the clock is still before the backoff end time, a retry is scheduled
                    // instead of a fetch. For example, a clock of 9_500 ms and a backoff end of
                    // 10_000 ms takes the scheduleRetry path.
                    if (Date(adObject.clock.currentTimeMillis()).before(
                            fetchTime
                        )
                    ) {
                        adObject.scheduleRetry()
                    } else {
                        // Both fetches are started before anything waits on them, so they run at
                        // the same time.
                        val fetchTask = (adObject.source as FetchSource).startFetch()
                        val configFetchTask =
                            (adObject.source as FetchSource).startConfigFetch()

                        // whenAllComplete finishes once both tasks finish, whether they succeeded
                        // or failed. The chained continuation runs on the fetcher's executor and
                        // is given both tasks.
                        val initializeAdComponentsTask =
                            Tasks.whenAllComplete(fetchTask, configFetchTask).continueWithTask(
                                adObject.executor,
                                androidx.transition.a_2(adObject,
                                    fetchTask,
                                    configFetchTask,
                                    10
                                )
                            )

                        // The second stage waits for the first stage's task and then runs on the
                        // same executor; its resulting task is not kept here.
                        Tasks.whenAllComplete(initializeAdComponentsTask).continueWith(
                            adObject.executor,
                            androidx.privacysandbox.ads.adservices.java.internal.a_2(
                                11, adObject,
                                initializeAdComponentsTask
                            )
                        )
                    }
                }
            }

            8 -> {
                (target as WorkItem).process()
            }

            9 -> {
                val timerCycleCommand = target as TimerCycle
                // The fire is logged before the command runs, so the log entry appears even if the
                // command throws.
                timerCycleCommand.logger.verbose("%s fired", timerCycleCommand.name)
                timerCycleCommand.command.run()
            }

            10 -> {
                val timerOnceCommand = target as TimerOnce
                timerOnceCommand.logger.verbose("%s fired", timerOnceCommand.name)
                timerOnceCommand.command.run()
                // waitingTask is cleared only after the command returns; if command.run() throws,
                // it stays set.
                timerOnceCommand.waitingTask = null
            }

            11 -> {
                val generator: ResourceLoader = target as ResourceLoader
                // Only IOException is caught and stored in loadError; any other exception escapes
                // run().
                try {
                    generator.load()
                } catch (e: IOException) {
                    generator.loadError = e
                    val requestId = generator.request.id
                    e.toString()
                }
            }

            13 -> {
                drainQueue()
            }

            14 -> {
                // Two casts are made here: the response callback's inner callback must be a
                // SearchCallback, and its activity must be a SearchActivity.
                val searchCallback = (target as ResponseCallback).callback as SearchCallback
                val searchActivity = searchCallback.activity as SearchActivity
                searchActivity.loadingIndicator.visibility = View.INVISIBLE
                searchActivity.refreshLayout.h(true)
                // The loading indicator is hidden before the empty-result text is shown, so the
                // two never appear together.
                searchActivity.emptyResultText.visibility = View.VISIBLE
            }

            15 -> {
                val stickerDetailActivity = target as StickerDetailActivity
                // The flag is cleared before addStickerToWhatsApp is called, so it is already
                // false while that call runs.
                stickerDetailActivity.downloadStarted = false
                stickerDetailActivity.addStickerToWhatsApp()
            }

            16 -> {
                val traceTimerInfo = target as JXf
                // The whole poll, including the repost below, is skipped when
                // PlaybackAccess.player returns null, so polling stops there.
                if (PlaybackAccess.player(traceTimerInfo) != null) {
                    val elapsedTime: Long = traceTimerInfo.uLe()
                    // Stall tracking runs only when the polled value is above zero, HFI() is true
                    // and the stored lastPosition is not Long.MIN_VALUE.
                    if (elapsedTime > 0
                        && traceTimerInfo.HFI()
                        && PlaybackAccess.lastPosition(traceTimerInfo) != Long.MIN_VALUE
                    ) {
                        try {
                            // An unchanged position adds one pollInterval to stallDuration. With a
                            // 200 ms interval, stallDuration goes 0 to 200 to 400 over two polls.
                            // On the third unchanged poll it is 400, which meets the threshold:
                            // info is reported with 701 and 800, the state is marked stalled, and
                            // stallDuration grows to 600.
                            if (PlaybackAccess.lastPosition(traceTimerInfo) == elapsedTime) {
                                // Position has not moved since the last check
                                if (!PlaybackAccess.isStalled(traceTimerInfo) && PlaybackAccess.stallDuration(traceTimerInfo) >= 400L) {
                                    PlaybackAccess.reportInfo(
                                        traceTimerInfo,
                                        701, 800
                                    )
                                    PlaybackAccess.setStalled(traceTimerInfo, true)
                                }
                                PlaybackAccess.setStallDuration(
                                    traceTimerInfo,
                                    PlaybackAccess.stallDuration(traceTimerInfo) + PlaybackAccess.pollInterval(traceTimerInfo)
                                )
                            } else {
                                // A moved position ends any stall. The stall's duration is added
                                // to the total, info is reported with 702 and 800, and
                                // onStallEnded runs. The duration and stalled flag are then reset
                                // whether or not a stall was active.
                                if (PlaybackAccess.isStalled(traceTimerInfo)) {
                                    PlaybackAccess.setTotalStallTime(
                                        traceTimerInfo, PlaybackAccess.totalStallTime(traceTimerInfo) + PlaybackAccess.stallDuration(
                                            traceTimerInfo
                                        )
                                    )
                                    PlaybackAccess.reportInfo(
                                        traceTimerInfo,
                                        702, 800
                                    )
                                    PlaybackAccess.totalStallTime(traceTimerInfo)
                                    PlaybackAccess.onStallEnded(traceTimerInfo)
                                }
                                PlaybackAccess.setStallDuration(traceTimerInfo, 0L)
                                PlaybackAccess.setStalled(traceTimerInfo, false)
                            }
                        } catch (s: Throwable) {
                            s.message
                        }
                    }

                    // Progress is reported only when the position changed. lastPosition is stored
                    // after every poll where NJ() is positive, and the next poll compares against
                    // that value.
                    if (traceTimerInfo.NJ() > 0L) {
                        if (PlaybackAccess.lastPosition(traceTimerInfo) != elapsedTime) {
                            PlaybackAccess.reportProgress(
                                traceTimerInfo,
                                elapsedTime,
                                traceTimerInfo.NJ()
                            )
                        }
                        PlaybackAccess.setLastPosition(traceTimerInfo, elapsedTime)
                    }
                    // While ed() is false, this same runnable is reposted after pollInterval,
                    // which keeps polling going. Once ed() is true, one final report passes NJ()
                    // for both values and nothing is reposted.
                    if (!traceTimerInfo.ed()) {
                        if (PlaybackAccess.handler(traceTimerInfo) != null) {
                            PlaybackAccess.handler(traceTimerInfo)
                                ?.postDelayed(this, PlaybackAccess.pollInterval(traceTimerInfo))
                        }
                    } else {
                        PlaybackAccess.reportProgress(
                            traceTimerInfo,
                            traceTimerInfo.NJ(),
                            traceTimerInfo.NJ()
                        )
                    }
                }
            }

            17 -> {
                val appStartTrace = target as AppStartTrace
                if (appStartTrace.i == null) {
                    appStartTrace.r = true
                }
            }

            18 -> {
                val writeOpenWriterTask = target as RequestMessagesTask
                try {
                    // Tracer.beginTask runs inside the try, so a failure there also reaches
                    // onFailure.
                    Tracer.beginTask()
                    val reader = writeOpenWriterTask.reader
                    if (!reader.isClosed()) {
                        // A closed reader is skipped. Otherwise pendingDeliveries is raised before
                        // deliver() runs, so the delivery sees the new count. Any throwable goes
                        // to onFailure instead of propagating.
                        reader.pendingDeliveries += 1L
                        reader.deliver()
                    }
                } catch (e: Throwable) {
                    writeOpenWriterTask.onFailure(e)
                }
            }

            19 -> {
                val accountSel = target as StartTask
                accountSel.listener.onStarted()
            }

            20 -> {
                val tracker = target as ListenerTask
                tracker.listener.onReady()
            }

            21 -> {
                val internalSubchannel = (target as AddressChangeTask).subchannel as AddressSubchannel

                // The transport reference is read before the subchannel fields are cleared,
                // because afterwards it would no longer be reachable from the subchannel. The
                // saved transport is then shut down with UNAVAILABLE status.
                val savedTransport = internalSubchannel.shutdownTransport
                internalSubchannel.shutdownTask = null
                internalSubchannel.shutdownTransport = null
                savedTransport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }

            22 -> {
                val grpcCleanerTask = (target as IdleTask).channel as ChannelCore
                grpcCleanerTask.enterIdle()
            }

            23 -> {
                val shuffler = (target as ChannelEvent).channel
                // The executor is drained first, and the balancer is refreshed only while
                // balancerActive is true.
                shuffler.executor.drain()
                if (shuffler.balancerActive) {
                    shuffler.balancer.refresh()
                }
            }

            24 -> {
                val manager = (target as ShutdownRequest).subchannel
                val shutdownStatus: CallStatus = ChannelCore.SHUTDOWN_STATUS
                // The shutdown runs through the subchannel's syncExecutor, not inline on this
                // thread, and always uses ChannelCore.SHUTDOWN_STATUS.
                val task = ShutdownTask(manager, shutdownStatus, 0)
                manager.syncExecutor.execute(task)
            }

            25 -> {
                val pingTest = target as RetryTimer
                // pendingFuture is cleared before the readiness check, so it is null whether or
                // not retry() is called.
                pingTest.pendingFuture = null
                if (pingTest.backoff.isReady()) {
                    pingTest.retry()
                }
            }

            26 -> {
                ((target as CallbackEvent).callback as CompletionHandler).onComplete()
            }

            27 -> {
                val retryingStream = target as RetryingStream
                // A cancelled stream gets no onReady call.
                if (!retryingStream.cancelled) {
                    retryingStream.listener.onReady()
                }
            }

            28 -> {
                // The owner's stream must be a RetryingStream; it drains the substream held by the
                // same DrainTask.
                val transport = (target as DrainTask).owner.stream as RetryingStream
                val listener = (target as DrainTask).substream
                transport.drain(listener)
            }

            else -> {
                val traceTimerInfo = target as DeadlineTask
                traceTimerInfo.fire()
            }
        }
    }

    private fun onStartEmpty() {

    }

    /**
     * Each pass takes the next job while holding the scheduler's lock and runs it after releasing
     * the lock. The loop ends as soon as nextTask returns null. Start and finish are logged and
     * timed only when FINE logging is enabled.
     */
    private fun drainQueue() {
        while (true) {
            val task: ScheduledJob?
            val runner = target as TaskScheduler
            synchronized(runner) {
                task = runner.nextTask()
            }
            if (task == null) break
            // -1 stays as the start time when logging is off; it is replaced by System.nanoTime()
            // only when logging is on, and only then is it read.
            val taskStartNanos = -1L
            val queue = task.queue
            val taskScheduler: TaskScheduler = (target as TaskScheduler)
            val loggingEnabled = TaskScheduler.logger.isLoggable(Level.FINE)
            var taskStartNanos2 = taskStartNanos
            if (loggingEnabled) {
                taskStartNanos2 = System.nanoTime()
                TaskLog.log(task, queue, "starting")
            }
            try {
                TaskScheduler.runTask(taskScheduler, task)
            } catch (e: Throwable) {
                // The finally block logs the failure duration even if execute itself throws. The
                // executor must be a ThreadPoolExecutor, or the cast throws before the rethrow.
                try {
                    // Let another thread keep draining before the failure propagates.
                    (taskScheduler.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    if (loggingEnabled) {
                        TaskLog.log(
                            task,
                            queue,
                            "failed a run in " + TaskLog.formatDuration(System.nanoTime() - taskStartNanos2)
                        )
                    }
                }
            }
            // The finished line is logged only when the task returned normally; a failed task has
            // already rethrown above.
            if (loggingEnabled) {
                TaskLog.log(
                    task,
                    queue,
                    "finished run in " + TaskLog.formatDuration(System.nanoTime() - taskStartNanos2)
                )
            }
        }
    }
}
