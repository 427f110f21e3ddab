/*
 * Extends ExoPlayer's DownloadManager with a pause and resume state that survives restarts, counts
 * of completed downloads, and a license gate on running downloads. A pause or resume request moves
 * the in-memory PauseState to Paused or Resumed and calls the base class. The manager listens to
 * itself, so a later onIdle or onDownloadChanged ends the change: it writes Suspended or Resumable
 * to the tracker files and notifies the OfflineStateListeners. The companion providers are
 * lateinit and must be assigned before a manager is built, since requirements, the watcher and the
 * internal handler all read them.
 */
package com.bitmovin.player.offline3

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bitmovin.player.diagnostics.ExceptionUtils
import com.bitmovin.player.download2.getProgressWeight
import com.bitmovin.player.download4.ResumeState
import com.bitmovin.player.offline.Availability
import com.bitmovin.player.offline.OfflineDownloadTracker
import com.bitmovin.player.offline.RequirementsController
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloaderFactory
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import logging.Logger
import java.io.File
import java.io.IOException

internal open class OfflineDownloadManager(
  context: Context,
  downloadIndex: WritableDownloadIndex,
  downloaderFactory: DownloaderFactory,
  downloadStateFile: File,
  completedTaskCountFile: File,
  completedTaskWeightFile: File,
): DownloadManager(context, downloadIndex, downloaderFactory), DownloadManager.Listener {
  /**
   * Keeps the stored resume state and the completed task count and weight, backed by the three
   * files passed in.
   */
  private val stateStore: OfflineDownloadTracker = OfflineDownloadTracker(downloadStateFile, completedTaskCountFile, completedTaskWeightFile)
  /**
   * Holds a change that has been requested but not yet confirmed by a callback. None means no
   * change is pending.
   */
  private var state: PauseState = PauseState.None
  private var stateListeners = HashSet<OfflineStateListener>()

  companion object {
    /**
     * Providers shared by all download manager instances.
     */
    internal lateinit var requirementsProvider: RequirementsController
    internal lateinit var licenseProvider: Availability
  }

  /**
   * Restores the stored state on start. Since state is still None here, resumeDownloads returns at
   * once unless downloads are already paused.
   */
  init {
    when (stateStore.state) {
      ResumeState.Suspended -> pauseDownloads()
      else -> resumeDownloads()
    }
    addListener(this)
  }

  private fun notifyListenersSuspended() {
    for (stateListener in stateListeners) {
      stateListener.onSuspended()
    }
  }

  private fun notifyListenersResumed() {
    for (stateListener in stateListeners) {
      stateListener.onResumed()
    }
  }

  internal open val completedTaskCount: Int
    get() = stateStore.completedCount

  internal open val completedTaskWeight: Int
    get() = stateStore.completedWeight

  /**
   * Raises the inherited pending-message count, then posts code 1001, which
   * LicensedInternalHandler maps to syncTasks. The code must stay equal to MESSAGE_SYNC_TASKS.
   */
  internal fun scheduleSyncTasks() {
    pendingMessages += 1
    internalHandler.sendEmptyMessage(1001)
  }

  override fun createInternalHandler(
    internalThread: HandlerThread,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    mainHandler: Handler,
  ): DownloadManager.InternalHandler {
    // Copies the manager's current parallel limit, retry count and pause flag, and adds the shared
    // license provider.
    return LicensedInternalHandler(
      internalThread,
      downloadIndex,
      downloaderFactory,
      mainHandler,
      maxParallelDownloads,
      minRetryCount,
      downloadsPaused,
      licenseProvider,
    )
  }

  /**
   * Overridden to use RequirementsController.
   */
  override fun createRequirementsWatcher(
    context: Context,
    requirementsListener: RequirementsWatcher.Listener,
    requirements: Requirements,
  ): RequirementsWatcher {
    // The requirements argument is ignored; the watcher's requirements come from the shared
    // controller.
    return requirementsProvider.createRequirementsWatcher(context, requirementsListener)
  }

  /**
   * Persist this manager's state to tracking files.
   */
  internal fun persistState() {
    // Its only step is the tracker's reload.
    stateStore.reload()
  }

  /**
   * Reset the requirements watcher.
   */
  internal fun restartRequirementsWatcher() {
    // Builds a new watcher and passes its unmet flags from start straight to
    // onRequirementsStateChanged. The manager then acts on the current conditions without waiting
    // for a change callback.
    requirementsWatcher = createRequirementsWatcher(context, requirementsListener, requirements)
    val notMetFlags = requirementsWatcher.start()
    onRequirementsStateChanged(requirementsWatcher, notMetFlags)
  }

  /**
   * Requirements are provided by the RequirementsController.
   */
  override fun getRequirements(): Requirements {
    return requirementsProvider.requirements
  }

  override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, e: Exception?) {
    // Confirms a pending resume on the first download change after it. For example,
    // resumeDownloads sets Resumed; the next update stores Resumable, resets to None and calls
    // onResumed.
    synchronized(state) {
      if (state == PauseState.Resumed) {
        state = PauseState.None
        stateStore.state = ResumeState.Resumable
        notifyListenersResumed()
      }
    }
    // Only completed downloads add to the count and weight; every other state leaves the tracker
    // as it is.
    when (download.state) {
      Download.STATE_COMPLETED -> {
        stateStore.onTaskCompleted()
        stateStore.addWeight(download.getProgressWeight())
      }
    }
  }

  override fun onIdle(downloadManager: DownloadManager) {
    synchronized(state) {
      // Confirms a pending pause once the manager goes idle, storing Suspended and calling
      // onSuspended.
      if (state == PauseState.Paused) {
        state = PauseState.None
        stateStore.state = ResumeState.Suspended
        notifyListenersSuspended()
      }
    }
  }

  override fun pauseDownloads() {
    synchronized(state) {
      // Paused means a pause is already pending. Resumed cancels the pending resume and pauses
      // again. From None, a manager that is already paused is left alone; otherwise the pause
      // starts and waits for onIdle.
      state = when (state) {
        PauseState.Paused -> return
        PauseState.Resumed -> PauseState.None
        PauseState.None -> if (downloadsPaused) {
          return
        } else {
          PauseState.Paused
        }
      }
      super.pauseDownloads()
    }
  }

  override fun resumeDownloads() {
    synchronized(state) {
      // Mirrors pauseDownloads: Paused cancels the pending pause. From None, a resume is only
      // issued if downloads are currently paused, and is confirmed by the next download change.
      state = when (state) {
        PauseState.Resumed -> return
        PauseState.Paused -> PauseState.None
        PauseState.None -> if (downloadsPaused) {
          PauseState.Resumed
        } else {
          return
        }
      }
      super.resumeDownloads()
    }
  }

  override fun setRequirements(requirements: Requirements) {
    // Hands the new requirements to the shared controller instead of the base class.
    requirementsProvider.applyRequirements(requirements, context)
  }

  internal open fun addStateListener(stateListener: OfflineStateListener): Boolean {
    // Backed by a HashSet, so adding a listener that is already registered returns false and
    // changes nothing.
    return stateListeners.add(stateListener)
  }

  internal open fun removeStateListener(stateListener: OfflineStateListener): Boolean {
    return stateListeners.remove(stateListener)
  }

  /**
   * Override of `InternalHandler` adding a license check.
   */
  class LicensedInternalHandler(
    thread: HandlerThread,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    mainHandler: Handler,
    maxParallelDownloads: Int,
    minRetryCount: Int,
    downloadsPaused: Boolean,
    private val licenseProvider: Availability,
  ) : DownloadManager.InternalHandler(
    thread,
    downloadIndex,
    downloaderFactory,
    mainHandler,
    maxParallelDownloads,
    minRetryCount,
    downloadsPaused,
  ) {
    companion object {
      private const val MESSAGE_SYNC_TASKS = 1001
      private const val MSG_DOWNLOAD_UPDATE = 2
    }

    override fun canDownloadsRun(): Boolean {
      // The license is checked first, so no download runs while it is unavailable, whatever the
      // base conditions are.
      return licenseProvider.isAvailable && super.canDownloadsRun()
    }

    override fun handleCustomMessage(message: Message) {
      when (message.what) {
        MESSAGE_SYNC_TASKS -> syncTasks()
        else -> super.handleCustomMessage(message)
      }
    }

    override fun onDownloadTaskStopped(download: Download, e: Exception?) {
      // Builds the final record. With no exception it is COMPLETED; otherwise it is FAILED, and a
      // full disk gets FAILURE_REASON_UNKNOWN plus 1000 (1 + 1000 = 1001) so it can be told apart
      // from other failures.
      val finishedDownload = Download(
        download.request,
        if (e == null) Download.STATE_COMPLETED else Download.STATE_FAILED,
        download.startTimeMs,
        System.currentTimeMillis(),
        download.contentLength,
        download.stopReason,
        if (e == null) Download.FAILURE_REASON_NONE else if (ExceptionUtils.isDiskFull(e)) Download.FAILURE_REASON_UNKNOWN + 1000 else Download.FAILURE_REASON_UNKNOWN,
        download.progress,
      )
      // The download must still be in the in-memory list at this point.
      downloads.removeAt(getDownloadIndex(finishedDownload.request.id))

      // A failed index write is only logged, so the update below is still posted to the main
      // thread.
      try {
        downloadIndex.putDownload(finishedDownload)
      } catch (e: IOException) {
        Logger.d("PlayerCore", "Failed to update index.", e)
      }
      // Posts a non-removal update with a copy of the remaining downloads and the original
      // exception.
      val message = mainHandler.obtainMessage(
        MSG_DOWNLOAD_UPDATE,
        DownloadManager.DownloadUpdate(finishedDownload, false, ArrayList(downloads), e),
      )
      message.sendToTarget()
    }
  }
}
