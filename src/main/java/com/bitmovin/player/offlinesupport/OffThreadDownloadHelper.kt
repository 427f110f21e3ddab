package com.bitmovin.player.offlinesupport

import android.os.HandlerThread
import com.bitmovin.player.downloadhelper.createHelperForMediaItem
import com.bitmovin.player.scope.Clock
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.roundSeconds
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import java.io.Closeable
import java.io.IOException

/**
 * Creates and prepares a [DownloadHelper] on a dedicated handler thread
 * and tracks whether its preparation succeeded or failed.
 */

class OffThreadDownloadHelper(private val dependencyCreator: ComponentFactory, private val timeProvider: Clock) : DownloadHelper.Callback, Closeable {
    // created and started on first use
    private val handlerThread: HandlerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").apply {
            start()
        }
    }

    /**
     * Built on the handler thread's looper, so first access here also creates and starts that
     * thread.
     */
    private val dispatcher: CoroutineDispatcher by lazy {
        dependencyCreator.createCoroutineDispatcher(handlerThread.looper)
    }

    @Volatile
    private var prepared = false
    @Volatile
    private var prepareFailed = false

    var downloadHelper: DownloadHelper? = null
        private set

    /**
     * close touches dispatcher and handlerThread, so closing an instance that was never used still
     * creates and starts the thread before quitting it.
     */
    override fun close() {
        prepared = false
        dispatcher.cancel()
        if(handlerThread.isAlive) handlerThread.quit()
        downloadHelper?.I()
        downloadHelper = null
    }

    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        prepareFailed = false // a later success clears an earlier failure
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        prepareFailed = true
    }

    @Throws(InterruptedException::class)
     fun createAndPrepareDownloadHandler (
         mediaItem: MediaItem,
         mediaSource: MediaSource?,
         trackSelectorParameters: DefaultTrackSelector.Parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
         rendererCapabilities: Array<RendererCapabilities> = arrayOf()
    ) : DownloadHelper {
        // Blocks the caller until the block has run on the handler thread. Calling this from that
        // thread itself would block it forever.
        return runBlocking (dispatcher) {
            // return the stored download helper if one was already created
            var downloadHelper = downloadHelper
            // Later calls ignore their arguments and return the first helper until close clears
            // it.
            if (downloadHelper === null) {
                downloadHelper = createHelperForMediaItem(mediaItem, mediaSource, trackSelectorParameters, rendererCapabilities).also {
                    this@OffThreadDownloadHelper.downloadHelper = it
                    it.prepare(this@OffThreadDownloadHelper)
                }
            }
            downloadHelper
        }
    }

    /**
     * Waits for preparation to be complete, failed, or timeout reached
     * @param timeout Double maximum time to wait, converted with [roundSeconds]
     * @return boolean true if preparation was successful, false otherwise
     */
    fun waitForPreparation(timeout: Double): Boolean {
        val startTime = timeProvider.currentTime
        // Spins with Thread.yield until a prepare callback sets either flag or the timeout
        // elapses.
        while (!prepared && !prepareFailed && timeProvider.currentTime - startTime < roundSeconds(timeout)) {
            Thread.yield()
        }

        // A failed prepare and a timeout both return false.
        return prepared
    }
}
