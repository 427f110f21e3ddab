package com.bitmovin.player.download2

import android.os.Looper
import com.bitmovin.player.offline3.BitmovinDownloadManager
import com.bitmovin.player.threading.runOnMainThread
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reports weighted progress of its tracked tasks to the main thread. While tracking, it recomputes
 * on its own handler thread every updateIntervalMillis.
 */
internal open class DownloadProgressTracker(
    downloadManager: BitmovinDownloadManager,
    updateIntervalMillis: Long,
) : Runnable {

    private val downloadManager = downloadManager

    private var updateIntervalMillis = updateIntervalMillis

    /**
     * Started at construction; it runs until stopThread quits it.
     */
    private val progressThread = createHandlerThread("ProgressHandlerThread").apply { start() }
    private val mainHandler = createHandler(Looper.getMainLooper())
    private val progressHandler = createHandler(progressThread.looper)

    private val activeTaskIds = CopyOnWriteArrayList<String>()
    private var tracking = false

    open var progressCallback: ((Float) -> Unit)? = null

    @Synchronized
    open fun isDownloading(): Boolean {
        return downloadManager.currentDownloads
            .filter { activeTaskIds.contains(it.a.h) }
            .any { it.b == 2 || it.b == 5 }
    }

    @Synchronized
    open fun hasActiveTasks(): Boolean = activeTaskIds.isNotEmpty()

    @Synchronized
    open fun stopThread() {
        progressThread.quit()
    }

    @Synchronized
    open fun startTracking() {
        tracking = true

        // Start progress tracking immediately (without waiting for the progress update interval)
        updateProgress()
    }

    @Synchronized
    open fun stopTracking() {
        // The last reported progress is kept; it is not reset to zero here.
        tracking = false
        progressHandler.removeCallbacks(this)
    }

    @Synchronized
    open fun updateProgress() {
        // Calls from other threads are re-posted as this Runnable, so calculation always runs on
        // the progress thread.
        if (Looper.myLooper() != progressThread.looper) {
            // Ensure we are on the right thread so that we don't run into threading issues
            progressHandler.post(this)
        } else {
            val progress = calculateProgress().toFloat()

            // Always notify the progressCallback - even when we have stopped tracking
            notifyProgress(progress)

            if (tracking) {
                // Ensure that the update action is only scheduled once
                progressHandler.removeCallbacks(this)

                // Schedule the next update after the configured update interval
                progressHandler.postDelayed(this, updateIntervalMillis)
            }
        }
    }

    override fun run() {
        updateProgress()
    }

    @Synchronized
    open fun addTask(taskId: String) {
        // Duplicate ids are ignored, so each task counts once.
        if (activeTaskIds.contains(taskId)) {
            return
        }
        activeTaskIds.add(taskId)
    }

    @Synchronized
    open fun removeTask(taskId: String) {
        if (!activeTaskIds.contains(taskId)) {
            return
        }
        activeTaskIds.remove(taskId)
    }

    /**
     * Example: completed weight 2 plus one tracked download at 50 with weight 2 gives (200 + 100)
     * / 4 = 75. Negative values count as 0.
     */
    @Synchronized
    open fun calculateProgress(): Double {
        // Weighted average: the completed weight counts as 100 %, each tracked download
        // contributes its percentage multiplied by its weight.
        var totalWeight = downloadManager.getCompletedTaskWeight()

        var progress = totalWeight * 100.0

        val currentDownloads = downloadManager.currentDownloads.filter {
            activeTaskIds.contains(it.a.h)
        }

        currentDownloads.forEach {
            totalWeight += it.getProgressWeight()
            progress += it.b().coerceAtLeast(0.0F) * it.getProgressWeight()
        }

        // Returns 0 instead of dividing by zero when nothing is completed or tracked.
        return if (totalWeight != 0) progress / totalWeight else 0.0
    }

    @Synchronized
    open fun clearTasks() {
        // Scheduled updates stop before the ids are dropped.
        stopTracking()
        activeTaskIds.clear()
    }

    private fun notifyProgress(progress: Float) {
        // The callback always runs on the main looper, whichever thread computed the value.
        runOnMainThread(mainHandler) {
            this.progressCallback?.invoke(progress)
        }
    }
}
