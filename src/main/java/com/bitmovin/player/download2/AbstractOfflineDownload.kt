/*
 * Base class for one offline content's download lifecycle, limited here to the thumbnail track. It
 * builds a cache-backed data source, prepares a DownloadHelper on its own handler thread, and
 * subscribes to a shared DownloadManager for per-download events. Once preparation succeeds,
 * finishInitialization loads persisted track states, replays every download already stored in the
 * manager's index, and refreshes progress. Download events, preparation results and release all
 * take a read-write lock and check the released flag, so nothing reaches subclasses or the
 * listener after release.
 */
package com.bitmovin.player.download2

import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.datasource.ContextDataSourceFactory
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.download4.FileStoreFactory
import com.bitmovin.player.download4.ThumbSerializer
import com.bitmovin.player.download4.TrackState
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlineoptions.ThumbnailOfflineOptionEntry
import com.bitmovin.player.offlineoptions.ThumbnailOfflineOptionEntryImpl
import com.bitmovin.player.offlinesupport.DownloaderFactory
import com.bitmovin.player.offlinesupport.OfflineContentFiles
import com.bitmovin.player.offlinesupport.OfflineContentSerializer
import com.bitmovin.player.offlinesupport.ResourceKeyResolver
import com.bitmovin.player.scope.MimeType
import com.bitmovin.player.scope.toUri
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

@Suppress("LongParameterList", "TooManyFunctions")
internal abstract class AbstractOfflineDownload(
    val offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    val downloadType: String,
    warningCallback: SourceWarningListener,
) : OfflineManager {

    private val dataSourceFactory = ContextDataSourceFactory(context, userAgent, null, warningCallback)
    private val cacheDataSourceFactory = CacheDataSource.Factory().apply {
        // The cache comes from the shared provider and is keyed by this content's data file.
        h(DownloadCacheProvider.instance.getCache(OfflineContentFiles.getDataFile(offlineContent)))
        l(dataSourceFactory)
        // Only when the content supplies a resource identifier callback are cache keys derived
        // through a resolver built from it.
        offlineContent.resourceIdentifierCallback?.let { callback ->
            val keyResolver = ResourceKeyResolver.createKeyResolver(callback)
            setCacheKeyFactory { keyResolver(it) }
        }
    }

    val uri: Uri = offlineContent.sourceConfig.url.toUri()
    /**
     * This abstract call runs during construction, before any subclass property is initialised, so
     * overrides must not rely on subclass state.
     */
    val downloadHelper = createDownloadHelper(cacheDataSourceFactory, context)
    private val trackStateStore = FileStoreFactory.create(OfflineContentFiles.getContentDataFile(offlineContent))

    /**
     * Guards against forwarding download events after [release] has been called.
     */
    private val lock = ReentrantReadWriteLock()
    /**
     * Set by finishInitialization and onPrepareFailed, and read back through isSuspended and
     * isDownloading.
     */
    private var completed = false
    private var failed = false
    /**
     * Thumbnail option state, written by applyTrackState and applyDownloadState and reset by
     * consumeStateChange.
     */
    protected var state = OfflineOptionEntryState.NotDownloaded
        private set
    /**
     * Makes pause and resume idempotent: repeated calls notify the listener only once.
     */
    private var paused = false
    private val downloadManager =
        OfflineDownloadRegistry.instance.getDownloadManager(offlineContent, context, userAgent, warningCallback)
    val progressTracker = createProgressUpdater(downloadManager, 1000L)

    private var released = false

    /**
     * Started immediately so the handler below can get its looper; it is quit in release.
     */
    private val handlerThread = HandlerThread("trackStateIOHandler").apply { start() }
    private val handler = createHandler(handlerThread)
    private var listener: OfflineListener? = null

    /**
     * Forwards the manager's suspend and resume notifications to pause and resume.
     */
    private val stateListener = object : com.bitmovin.player.offline3.OfflineStateListener {

        override fun onSuspended() {
            pause()
        }

        override fun onResumed() {
            resume()
        }
    }

    init {
        downloadManager.addStateListener(stateListener)
    }

    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            e: Exception?,
        ) {
            // Failed downloads carry their exception to handleDownloadFailed; every other state
            // goes through handleDownloadChanged.
            when (download.state) {
                Download.STATE_FAILED -> {
                    handleDownloadFailed(download, e)
                }
                else -> {
                    handleDownloadChanged(download)
                }
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadRemoved(download)
        }

        override fun onInitialized(downloadManager: DownloadManager) {
            postRefreshIfCompleted()
        }
    }

    init {
        downloadManager.addListener(downloadListener)
    }

    /**
     * On IOException a FileAccessDenied error with the file path is sent and onTrackStatesLoaded
     * is not called at all.
     */
    private fun loadTrackStates() {
        val trackStates = try {
            trackStateStore.readTracks(*DownloaderFactory.downloaderTypes)
        } catch (e: IOException) {
            sendError(OfflineErrorCode.FileAccessDenied, trackStateStore.file.absolutePath)
            return
        }

        onTrackStatesLoaded(trackStates)
    }

    /**
     * Replays each stored download as a change event with no exception, so queued or running
     * downloads register with the tracker. The cursor is closed by use, and an IOException is only
     * printed, so initialization continues.
     */
    private fun restoreDownloads() {
        try {
            downloadManager.downloadIndex.downloads.use {
                if (it.moveToFirst()) {
                    do {
                        downloadListener.onDownloadChanged(downloadManager, it.download, null)
                    } while (it.moveToNext())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the handler thread and starts tracking only when the computed progress is above
     * zero.
     */
    private fun postRefresh() {
        handler.post {
            if (progressTracker.calculateProgress() > 0) {
                startTracking()
            }
        }
    }

    /**
     * Invoked from onPrepared. Runs the subclass hook, loads track states, then replays downloads,
     * in that order. A refresh is posted only if the manager is already initialized; otherwise
     * onInitialized posts it later via postRefreshIfCompleted.
     */
    private fun finishInitialization() {
        lock.read {
            if (released) return

            onBeforeInitialize()
            loadTrackStates()
            restoreDownloads()

            completed = true
            failed = false

            if (downloadManager.isInitialized) {
                postRefresh()
            }
        }
    }

    /**
     * Forwards every value; at 100 or above it also notifies completion and clears the tracker's
     * tasks, e.g. 100f gives onProgress(100f), onCompleted, clearTasks.
     */
    private val progressCallback: (Float) -> Unit = {
        notifyProgress(it)
        if (it >= 100f) {
            notifyCompleted()
            progressTracker.clearTasks()
        }
    }

    /**
     * Covers the case where the manager initializes after preparation: isSuspended reflects the
     * completed flag, so nothing happens before finishInitialization has run.
     */
    private fun postRefreshIfCompleted() {
        lock.read {
            if (released) return

            if (isSuspended) {
                postRefresh()
            }
        }
    }

    private val prepareCallback = object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper) {
            finishInitialization()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            onPrepareFailed(e)
        }
    }

    /**
     * Null without a thumbnail track; each read builds a new entry carrying the current state.
     */
    val thumbnailOption: ThumbnailOfflineOptionEntry?
        get() = offlineContent.sourceConfig.thumbnailTrack?.let {
            ThumbnailOfflineOptionEntryImpl(it.id, state = state)
        }

    /**
     * Placed after progressCallback and prepareCallback, because property initialisers run in
     * textual order and both would still be null earlier. Preparation is posted to the handler
     * thread, while initialize runs synchronously on the constructing thread.
     */
    init {
        progressTracker.setProgressCallback(progressCallback)

        handler.post {
            downloadHelper.prepare(prepareCallback)
        }

        initialize()
    }

    abstract fun initialize()

    open fun onBeforeInitialize() {}

    abstract fun onTrackStatesLoaded(trackStates: Array<TrackState>)

    abstract fun createDownloadHelper(
        dataSourceFactory: DataSource.Factory,
        context: Context,
    ): DownloadHelper

    /**
     * Resets the state to `NotDownloaded`.
     *
     * @return Returns `true` if the current state changed.
     */
    fun consumeStateChange(): Boolean {
        val oldState = state
        state = OfflineOptionEntryState.NotDownloaded
        return oldState != state
    }

    open fun startTracking() {
        progressTracker.updateProgress()
    }

    /**
     * IDs are the content path with the postfix appended.
     */
    private fun getId(postfix: String): String = createIdForContent(postfix, offlineContent)

    fun notifyCompleted() {
        listener?.onCompleted()
    }

    fun notifyIdle() {
        listener?.onSuspended()
    }

    /**
     * The write lock waits for any event handler holding the read lock, and the released flag
     * makes repeated calls no-ops. Listeners are detached before the tracker is stopped, and the
     * thread is quit last, after its pending callbacks are removed.
     */
    override fun release() {
        lock.write {
            if (released) return

            released = true
            listener = null

            downloadManager.removeListener(downloadListener)
            downloadManager.removeStateListener(stateListener)

            progressTracker.setProgressCallback(null)
            progressTracker.clearTasks()
            progressTracker.stopThread()

            handler.removeCallbacksAndMessages(null)
            downloadHelper.release()
            handlerThread.quit()
        }
    }

    fun resume() {
        if (!paused) {
            return
        }
        paused = false
        listener?.onResumed()
    }

    fun pause() {
        if (paused) {
            return
        }
        paused = true
        listener?.onStarted()
    }

    private fun handleDownloadChanged(download: Download) {
        lock.read {
            if (released) return
            onDownloadChanged(download)
        }
    }

    /**
     * Queued, removing and downloading requests are added to the tracker by request id. The
     * tracker then either keeps polling or stops and performs one final update.
     */
    open fun onDownloadChanged(download: Download) {
        if (download.state == Download.STATE_QUEUED ||
            download.state == Download.STATE_REMOVING ||
            download.state == Download.STATE_DOWNLOADING
        ) {
            progressTracker.addTask(download.request.id)
        }

        if (progressTracker.isDownloading) {
            progressTracker.startTracking()
        } else {
            progressTracker.stopTracking()
            progressTracker.updateProgress()
        }
    }

    private fun handleDownloadRemoved(download: Download) {
        lock.read {
            if (released) return
            onDownloadRemoved(download)
        }
    }

    /**
     * Tracking stops once the removed request leaves the tracker with nothing downloading.
     */
    open fun onDownloadRemoved(download: Download) {
        progressTracker.removeTask(download.request.id)
        if (!progressTracker.isDownloading) {
            progressTracker.stopTracking()
        }
    }

    private fun handleDownloadFailed(download: Download, e: Exception?) {
        lock.read {
            if (released) return
            onDownloadFailed(download, e)
        }
    }

    /**
     * A download whose g equals 1001 is reported as InsufficientStorage; all others are reported
     * as DownloadFailed with the exception's message.
     */
    open fun onDownloadFailed(download: Download, error: Exception?) = if (download.g == 1001) {
        sendError(OfflineErrorCode.InsufficientStorage)
    } else {
        sendError(OfflineErrorCode.DownloadFailed, error?.message, error)
    }

    override val isDownloading: Boolean
        get() = failed

    override val isSuspended: Boolean
        get() = completed

    /**
     * Handles only the thumbnail track. Returns empty when the option, the track or the action is
     * missing. Download yields one request with id content path plus "thumb", the WebVTT mime type
     * and the serialized content; Delete yields none.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val thumbTrack = offlineContent.sourceConfig.thumbnailTrack
        val option = offlineContentOptions.thumbnailOption
        if (option == null || thumbTrack == null) {
            return emptyList()
        }

        val serializedOfflineContent = OfflineContentSerializer.serialize(offlineContent)

        return when (option.action ?: return emptyList()) {
            OfflineOptionEntryAction.Download -> {
                listOf(
                    DownloadRequest.Builder(getId("thumb"), Uri.parse(thumbTrack.url))
                        .e(MimeType.TextMimeType.WebVtt.mimeType)
                        .c(serializedOfflineContent)
                        .build(),
                )
            }
            OfflineOptionEntryAction.Delete -> {
                emptyList()
            }
        }
    }

    /**
     * Mirrors createDownloadRequests: Download yields nothing, while Delete yields the single
     * string "thumb".
     */
    override fun getDrmLicenseUrls(offlineContentOptions: OfflineContentOptions): List<String> {
        val thumbTrack = offlineContent.sourceConfig.thumbnailTrack
        val option = offlineContentOptions.thumbnailOption
        if (option == null || thumbTrack == null) {
            return emptyList()
        }

        return when (option.action ?: return emptyList()) {
            OfflineOptionEntryAction.Download -> {
                emptyList()
            }
            OfflineOptionEntryAction.Delete -> {
                listOf("thumb")
            }
        }
    }

    override fun setListener(listener: OfflineListener) {
        this.listener = listener
    }

    /**
     * Only ThumbSerializer items are consumed; their version is read as a download state code
     * through toOfflineState. Returns whether the track state applied.
     */
    fun applyTrackState(trackState: TrackState)
        = if (trackState.item is ThumbSerializer) {
            this.state = trackState.version.toOfflineState()
            true
        } else {
            false
        }

    /**
     * Goes through mapTaskState so a Failed state survives a requeue; returns whether the state
     * changed.
     */
    fun applyDownloadState(download: Download): Boolean {
        val oldState = state
        this.state = mapTaskState(
            oldState,
            download.state,
        )
        return oldState != state
    }

    fun sendError(code: OfflineErrorCode, message: String? = null, exception: Exception? = null) {
        listener?.onError(code, message, exception)
    }

    fun notifyProgress(percentage: Float) {
        listener?.onProgress(percentage)
    }

    /**
     * Reverses the completed and failed flags set by finishInitialization and reports a General
     * error.
     */
    private fun onPrepareFailed(exception: Exception) {
        lock.read {
            if (released) return

            this.completed = false
            this.failed = true

            sendError(OfflineErrorCode.General, exception.localizedMessage, exception)
        }
    }

    /**
     * For example, StreamKey(0, 1, 2) gives the content path followed by "0:1:2".
     */
    fun getStreamKeyId(streamKey: StreamKey): String =
        getId(streamKey.serialize())
}
