/*
 * Manages the offline downloads of one piece of content. Public calls such as suspend, resume,
 * delete and process become download service commands, while progress, completion and error
 * callbacks from the downloader are passed on to the registered listener or the event emitter.
 * Error broadcasts for this content are picked up from the local broadcast manager and emitted as
 * offline error events. Finished tracks and the stored DRM license are read back into an offline
 * source config. After release, callbacks are ignored and public calls throw, because the released
 * flag is set and the context is nulled.
 */
package com.bitmovin.player.offlinedrm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.diagnostics.DeficiencyMessages
import com.bitmovin.player.diagnostics.toOfflineWarningCode
import com.bitmovin.player.download2.OfflineListener
import com.bitmovin.player.download4.FileStoreFactory
import com.bitmovin.player.download4.ThumbSerializer
import com.bitmovin.player.drm.fromFile
import com.bitmovin.player.events.OfflineEventEmitter
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.offline.service.DownloadServiceCommands
import com.bitmovin.player.offlinesupport.DownloaderFactory
import com.bitmovin.player.offlinesupport.OfflineContentFiles
import com.bitmovin.player.options.OfflineOptionEntryMapper
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.getUserAgent2

import java.io.File
import java.io.IOException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Default [OfflineDownloadController] that manages the downloads of a single [OfflineContent]
 * through the download service.
 */
internal class DefaultOfflineDownloadManager(
    private val offlineContent: OfflineContent,
    private var listener: OfflineContentManagerListener?,
    private val eventEmitter: OfflineEventEmitter,
    context: Context,
    private val downloadServiceClass: Class<out BitmovinDownloadService>,
    private val networkConnectionStateProvider: NetworkConnectivityChecker,
    private val getRemainingLicenseDuration: (ByteArray) -> DrmLicenseInformation,
    private val scopeProvider: CoroutineScopeProvider
) : OfflineDownloadController {

    /**
     * Only the application context is kept. It is set to null on release, so getContext throws
     * after that.
     */
    private var context: Context? = context.applicationContext
    /**
     * Read by every downloader and broadcast callback so that nothing is forwarded after release,
     * and checked by each public method through checkNotReleased.
     */
    private var released = false
    /**
     * Built with getContext while the class is being constructed, so it must come after the
     * context field is declared; the value is handed to DownloaderFactory below.
     */
    private val contentId: String = getContext().getUserAgent2()
    /**
     * Cancelled in release, which stops any option fetch still waiting on the downloader.
     */
    private val scope = scopeProvider.createMainScope("OfflineDownloadManager")

    /**
     * Holds the latest options request. getOptions cancels the previous one, so only the newest
     * result reaches the listener.
     */
    private var optionsJob: Job? = null
    private var fetchJob: Job? = null

    /**
     * Acts on a broadcast only when it has the callback action, its source extra equals this
     * content's ID, the error code is present (not the -1 default) and the message is non-null.
     * Any other broadcast is silently dropped.
     */
    private val connectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (released) return
            if (CALLBACK_ACTION == intent.action) {
                val source = intent.getStringExtra(EXTRA_CALLBACK_SOURCE)
                if (source == null || source != offlineContent.contentID) return
                val errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1)
                if (errorCode == -1) return
                val errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE)
                if (errorMessage == null) return
                // An int that fromValue does not map, for example one unknown to OfflineErrorCode,
                // is reported as General instead of being dropped.
                val code = OfflineErrorCode.fromValue(errorCode) ?: OfflineErrorCode.General
                eventEmitter.emit(OfflineEvent.Error(code, errorMessage))
            }
        }
    }

    /**
     * Receives the downloader's callbacks. Each one returns early once release has set the
     * released flag.
     */
    private val downloadHandlerListener = object : OfflineListener {
        override fun onProgress(progress: Float) {
            if (released) return
            notifyProgress(progress)
        }

        override fun onResumed() {
            if (released) return
            notifyResumed()
        }

        override fun onSuspended() {
            if (released) return
            // Each suspension starts a fresh options fetch, so the listener receives
            // onOptionsAvailable, or an error event, once the downloader has stopped.
            getOptions()
        }

        override fun onCompleted() {
            if (released) return
            // Cancels any earlier completion fetch that is still running, so the listener's
            // onCompleted is called with the options from the latest completion only.
            fetchJob?.cancel()
            fetchJob = scope.launch {
                val options = getOfflineContentOptions()
                notifyCompleted(options)
            }
        }

        override fun onStarted() {
            if (released) return
            notifySuspended()
        }

        override fun onError(code: OfflineErrorCode, message: String?, e: Exception?) {
            if (released) return
            // A null message is passed on as an empty string.
            val errorMessage = DeficiencyMessages.instance.getMessage(context, code, message ?: "")
            eventEmitter.emit(OfflineEvent.Error(code, errorMessage, e))
        }
    }

    /**
     * Created after downloadHandlerListener because properties initialize in declaration order and
     * the listener must exist for setListener. Downloader warnings are converted to offline
     * warning codes and emitted.
     */
    private val downloadController =
        DownloaderFactory.createDownloader(offlineContent, contentId, context) { code, message ->
            forwardWarning(code, message)
        }.apply { setListener(downloadHandlerListener) }

    /**
     * The receiver is registered at construction and unregistered only in release; skipping
     * release leaves it registered.
     */
    init {
        val manager = LocalBroadcastManager.getInstance(context)
        manager.registerReceiver(
            connectionReceiver,
            IntentFilter(CALLBACK_ACTION)
        )
    }

    private fun forwardWarning(code: SourceWarningCode, message: String) {
        eventEmitter.emit(OfflineEvent.Warning(code.toOfflineWarningCode(), message))
    }

    private fun notifyCompleted(options: OfflineContentOptions?) {
        listener?.onCompleted(offlineContent.sourceConfig, options)
    }

    private fun notifyResumed() {
        listener?.onResumed(offlineContent.sourceConfig)
    }

    private fun notifySuspended() {
        listener?.onSuspended(offlineContent.sourceConfig)
    }

    private fun notifyProgress(progress: Float) {
        listener?.onProgress(offlineContent.sourceConfig, progress)
    }

    private fun notifyOptionsAvailable(options: OfflineContentOptions) {
        listener?.onOptionsAvailable(offlineContent.sourceConfig, options)
    }

    /**
     * Sends the request asynchronously to the download service; the downloader later reports the
     * state change through onSuspended.
     */
    @Synchronized
    override fun suspend() {
        checkNotReleased()
        DownloadServiceCommands.suspendDownloads(getContext(), downloadServiceClass, offlineContent, true)
    }

    @Synchronized
    override fun resume() {
        checkNotReleased()
        DownloadServiceCommands.resumeDownloads(getContext(), downloadServiceClass, offlineContent, true)
    }

    /**
     * Can only run once, because a second call fails checkNotReleased. released is set first so
     * that callbacks arriving meanwhile are ignored, and the receiver is unregistered before the
     * context is nulled, because getContext is still needed for that.
     */
    @Synchronized
    override fun release() {
        checkNotReleased()
        released = true
        LocalBroadcastManager
            .getInstance(getContext())
            .unregisterReceiver(connectionReceiver)
        downloadController.setListener(null)
        downloadController.release()
        scope.cancel()
        context = null
        listener = null
    }

    @Synchronized
    override fun deleteAll() {
        checkNotReleased()
        DownloadServiceCommands.removeAllDownloads(getContext(), downloadServiceClass, offlineContent, true)
    }

    /**
     * Not synchronized; it measures the content directory on disk.
     */
    override fun getUsedStorage(): Long {
        checkNotReleased()
        val dir = File(OfflineContentFiles.getContentPath(offlineContent))
        return calculateSize(dir)
    }

    /**
     * Returns immediately. The options arrive later through onOptionsAvailable, or as a
     * NoOptionsAvailable error event.
     */
    @Synchronized
    override fun getOptions() {
        checkNotReleased()
        optionsJob?.cancel()
        optionsJob = scope.launch {
            fetchOptions()
        }
    }

    /**
     * Always restricts the config to data stored offline.
     */
    @Synchronized
    @Throws(DrmLicenseKeyExpiredException::class, IOException::class)
    override fun getOfflineSourceConfig() = buildOfflineSourceConfig(true)

    /**
     * Builds the [OfflineSourceConfig] for the downloaded content, or returns null if no track
     * has finished downloading.
     *
     * @param restrictToOfflineData whether the returned config is restricted to the data stored offline.
     */
    @Synchronized
    @Throws(DrmLicenseKeyExpiredException::class, IOException::class)
    fun buildOfflineSourceConfig(restrictToOfflineData: Boolean): OfflineSourceConfig? {
        checkNotReleased()
        val contentDataFile = OfflineContentFiles.getContentDataFile(offlineContent)
        val updates =
            FileStoreFactory.create(contentDataFile).readTracks(*DownloaderFactory.downloaderTypes)
        // If no stored track has version 3, for example when the store is empty or every download
        // is still running, no config is built.
        if (updates.none { it.version == 3 }) {
            return null // offline content isn't yet finished or doesn't exist
        }

        // The license is only loaded when the source has a DRM config. Otherwise null is passed,
        // and no license check or expiry exception happens.
        val offlineSourceConfig = OfflineSourceConfig.fromSourceConfig(
            offlineContent.sourceConfig,
            OfflineContentFiles.getDataFile(offlineContent),
            offlineContent.sourceConfig.drmConfig?.let { loadDrmLicense(offlineContent) },
            OfflineContentFiles.getContentDataFile(offlineContent),
            restrictToOfflineData,
            offlineContent.resourceIdentifierCallback
        )

        // only generate thumbnail track if we've downloaded the thumbnails
        if (offlineSourceConfig.thumbnailTrack != null) {
            // The thumbnail track is pointed at the local thumbnail file only if at least one
            // thumbnail track has reached version 3; otherwise the track from the source config is
            // kept.
            val thumbStates = updates.filter { it.item is ThumbSerializer && it.version == 3 }
            for (unused in thumbStates) {
                val thumbFilePath = OfflineContentFiles.getThumbnailFile(offlineContent).absolutePath
                offlineSourceConfig.thumbnailTrack = ThumbnailTrack(thumbFilePath)
            }
        }
        return offlineSourceConfig
    }

    @Synchronized
    @Throws(NoConnectionException::class)
    override fun process(offlineContentOptions: OfflineContentOptions) {
        checkNotReleased()
        // Without a network connection, the call throws only if some entry asks to download. An
        // options set with only delete entries still goes through while offline.
        if (!networkConnectionStateProvider.isNetworkAvailable() &&
            OfflineOptionEntryMapper.getOptionEntries(offlineContentOptions)
                .any { it.action == OfflineOptionEntryAction.Download }
        ) {
            throw NoConnectionException("No network connection available")
        }
        // Nothing is sent to the service when the downloader returns null or an empty list.
        val streamRequests = downloadController.createDownloadRequests(offlineContentOptions)
        if (!streamRequests.isNullOrEmpty()) {
            DownloadServiceCommands.addDownloadRequests(
                getContext(),
                downloadServiceClass,
                ArrayList(streamRequests),
                offlineContent,
                true
            )
        }
        // The list returned by getDrmLicenseUrls is sent to the service as removals, again only
        // when it is non-empty.
        val deleteLicenseUrls = downloadController.getDrmLicenseUrls(offlineContentOptions)
        if (!deleteLicenseUrls.isNullOrEmpty()) {
            DownloadServiceCommands.removeDownloads(
                getContext(),
                downloadServiceClass,
                ArrayList(deleteLicenseUrls),
                offlineContent,
                true
            )
        }
    }

    /**
     * ensureActive runs after the wait, so a job replaced by a newer getOptions call, or cancelled
     * by release, emits nothing. A null result becomes a NoOptionsAvailable error event.
     */
    private suspend fun fetchOptions() {
        val options = getOfflineContentOptions()
        coroutineContext.ensureActive()
        if (options == null) {
            val errorCode = OfflineErrorCode.NoOptionsAvailable
            val errorMessage = DeficiencyMessages.instance.getMessage(getContext(), errorCode)
            eventEmitter.emit(OfflineEvent.Error(errorCode, errorMessage))
            return
        }

        notifyOptionsAvailable(options)
    }

    /**
     * Runs on the IO dispatcher. It loops with yield until the downloader is either suspended or
     * downloading; because yield checks for cancellation, cancelling the job ends the loop.
     */
    private suspend fun getOfflineContentOptions(): OfflineContentOptions? =
        withContext(scopeProvider.dispatchers.io) {
            // Wait until the download controller is either suspended or downloading
            while (!downloadController.isSuspended && !downloadController.isDownloading) {
                yield()
            }
            // If the download controller is downloading, return null
            val controller = if (!downloadController.isDownloading) downloadController else null
            controller?.getOptions()
        }

    @Throws(IOException::class)
    private fun loadDrmLicense(offlineContent: OfflineContent): ByteArray? {
        val localDrmFile = OfflineContentFiles.getDrmFile(offlineContent)
        val localDrmData = fromFile(localDrmFile)
        val offlineLicenseKeySetId = localDrmData.data
        try {
            if (offlineLicenseKeySetId == null) {
                throw DrmLicenseKeyExpiredException(
                    "No offline DRM data are stored. Possible causes are:\n" +
                        "        -They have been deleted.\n" +
                        "        -The license is not allowed to be stored " +
                        "offline and thus doesn't exist."
                )
            } else {
                val drmLicenseInformation = getRemainingLicenseDuration.invoke(offlineLicenseKeySetId)
                val licenseDuration: Long = drmLicenseInformation.licenseDuration
                if (licenseDuration <= 0) {
                    throw DrmLicenseKeyExpiredException()
                }
            }
        } catch (e: UnsupportedDrmException) {
            eventEmitter.emit(
                OfflineEvent.Error(
                    OfflineErrorCode.DrmUnsupported,
                    DeficiencyMessages.instance.getMessage(getContext(), SourceErrorCode.DrmUnsupported),
                    e
                )
            )
        } catch (e: DrmSessionException) {
            eventEmitter.emit(
                OfflineEvent.Error(
                    OfflineErrorCode.DrmGeneral,
                    DeficiencyMessages.instance.getMessage(getContext(), SourceErrorCode.DrmGeneral, e.message ?: ""),
                    e
                )
            )
        }
        return offlineLicenseKeySetId
    }

    /**
     * Throws IllegalStateException once release has run.
     */
    private fun checkNotReleased() {
        check(!released) {
            "You must not use the OfflineContentManager after it has been released."
        }
    }

    /**
     * Throws IllegalStateException when release has nulled the context.
     */
    private fun getContext(): Context {
        return checkNotNull(context) {
            "You must not use the OfflineContentManager after it has been released."
        }
    }

    /**
     * The broadcast action and extra keys that connectionReceiver matches. Senders must use these
     * exact names, or their errors are never received.
     */
    companion object {
        private const val CALLBACK_ACTION = "com.bitmovin.player.callback.error"
        private const val EXTRA_ERROR_CODE = "error_code"
        private const val EXTRA_ERROR_MESSAGE = "error_message"
        private const val EXTRA_CALLBACK_SOURCE = "callback_source"
    }
}
