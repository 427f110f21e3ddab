/*
 * Runs on a worker thread and keeps a Widevine offline license in step with the downloaded
 * content: it reads the stored tracks and license, clears the license when no tracks remain, and
 * otherwise skips, renews, or releases and refetches it. A new license comes from storeDrmLicense,
 * which uses resolveMediaSource to load the manifest for the source type and find a Format with
 * DRM init data, then acquires a key set id and saves it. Manifest and segment reads go through a
 * data source factory that wraps HTTP in the content's cache. The outcome reaches a
 * DrmDownloadCallback, which must be set before run.
 */
package com.bitmovin.player.offlinedrm

import android.net.Uri
import androidx.annotation.RequiresApi
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.dash.BitmovinDashManifestParser
import com.bitmovin.player.datasource.HttpDataSourceFactory
import com.bitmovin.player.diagnostics.MessageSink
import com.bitmovin.player.diagnostics.OfflineWarningListener
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.download2.DownloadCacheProvider
import com.bitmovin.player.drm.DrmLicenseStore
import com.bitmovin.player.drm.createDrmLicenseStore
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlinesupport.DownloaderFactory
import com.bitmovin.player.offlinesupport.OffThreadDownloadHelper
import com.bitmovin.player.offlinesupport.contentDataFile
import com.bitmovin.player.offlinesupport.createKeyResolver
import com.bitmovin.player.offlinesupport.dataFile
import com.bitmovin.player.offlinesupport.drmFile
import com.bitmovin.player.scope.createComponentFactory
import com.bitmovin.player.scope.createMediaItem
import com.bitmovin.player.download4.FileStoreFactory
import com.bitmovin.player.utils.DrmHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Only the first entry of streamKeys is ever used to choose the format; a null or empty list lets
 * each source type pick its own DRM format.
 */
@RequiresApi(18)
internal class OfflineDrmDownloader(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContentIsDownloaded: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: SourceWarningListener,
    private val sourceInfoCallback: MessageSink,
    private val offlineWarningCallback: OfflineWarningListener
) : Runnable {

    /**
     * Read only in run; if it is still null there, the result and any error are dropped.
     */
    private var listener: DrmDownloadCallback? = null

    /**
     * Any Exception from the license work, such as network, parsing or DRM failures outside the
     * release step, ends in onError instead of leaving the thread; a normal return reports the
     * Boolean from handleDrmLicense.
     */
    override fun run() {
        try {
            val success = handleDrmLicense()
            listener?.onComplete(offlineContent.contentID, success)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(offlineContent.contentID, e)
        }
    }

    fun setListener(listener: DrmDownloadCallback?) {
        this.listener = listener
    }

    /**
     * Returns false when nothing was done: no Widevine config, no tracks and no license, a license
     * whose status needs no update, or no DRM format found for a new license.
     */
    internal fun handleDrmLicense(): Boolean {
        // Any other DRM scheme, or none, ends here before any file is read.
        val drmConfig = offlineContent.sourceConfig.drmConfig?.takeIf { it.uuid == WidevineConfig.UUID } ?: return false

        val tracksFile = FileStoreFactory.create(offlineContent.contentDataFile)

        val tracks = tracksFile.readTracks(*DownloaderFactory.downloaderTypes)
        val drmFile = createDrmLicenseStore(offlineContent.drmFile)
        val license = drmFile.loadLicense()

        // With no downloaded tracks the license is cleared; true then means a license existed and
        // was removed, while false means none was stored.
        if (deleteKeyIfNoContentIsDownloaded && tracks.isEmpty()) {
            sourceInfoCallback.accept("Removing offline license")
            drmFile.clear()
            return license != null
        }

        // avoid unnecessary Cache instantiation
        val cache by lazy { DownloadCacheProvider.getCache(offlineContent.dataFile) }

        // A null or empty stored license takes the else branch and fetches a fresh one.
        return if (license != null && license.any()) {
            val keyStatus = DrmHelper.getKeyStatus(
                licenseKeySetId = license,
                url = drmConfig.licenseUrl,
                userAgent = userAgent
            )

            // Only a status of (Long.MAX_VALUE, Long.MAX_VALUE) skips the update; (3600,
            // Long.MAX_VALUE) or a null status goes on to renew or refetch.
            val hasLongerDuration = keyStatus.getFirstValue() == Long.MAX_VALUE &&
                keyStatus.getSecondValue() == Long.MAX_VALUE

            if (hasLongerDuration) {
                sourceInfoCallback.accept("Skip license update because of enough remaining license duration")
                return false
            }

            // Renew the existing license
            if (drmConfig.isLicenseRenewable) {
                // Renewal reuses the stored key set id, so the license file is left as it is and
                // true is returned.
                sourceInfoCallback.accept("Renew existing DRM license")
                DrmHelper.renewLicense(
                    licenseKeySetId = license,
                    drmConfig = drmConfig,
                    userAgent = userAgent,
                    sourceWarningCallback = sourceWarningCallback
                )
                return true
            }

            // get rid of the existing key before requesting new one
            try {
                sourceInfoCallback.accept("Release DRM license")
                // Only DrmSessionException is caught here; it becomes an offline warning and the
                // refetch still runs, while other exceptions propagate to run.
                DrmHelper.releaseLicense(
                    licenseKeySetId = license,
                    drmConfig = drmConfig,
                    userAgent = userAgent,
                    sourceWarningCallback = sourceWarningCallback
                )
            } catch (e: DrmSession.DrmSessionException) {
                logger.debug(DrmHelper.RELEASE_FAILED_MESSAGE, e)

                offlineWarningCallback.onOfflineWarning(
                    OfflineWarningCode.DrmLicenseReleaseFailed,
                    "${DrmHelper.RELEASE_FAILED_MESSAGE} Reason: ${e.message}"
                )

                e.printStackTrace()
            }

            sourceInfoCallback.accept("Refetch DRM license")
            storeDrmLicense(
                drmConfig = drmConfig,
                drmFile = drmFile,
                streamKeys = streamKeys,
                dataSourceFactory = createDataSourceFactory(cache, offlineContent.resourceIdentifierCallback)
            )
            // This branch reports true whatever storeDrmLicense returned, including when no DRM
            // format was found.
            true
        } else {
            // Here the result is storeDrmLicense's own, so a source without a DRM format yields
            // false.
            storeDrmLicense(
                drmConfig = drmConfig,
                drmFile = drmFile,
                streamKeys = streamKeys,
                dataSourceFactory = createDataSourceFactory(cache, offlineContent.resourceIdentifierCallback)
            )
        }
    }

    /**
     * Picks the format whose DRM init data is used to acquire the license; source types other than
     * Smooth, HLS and DASH give null, so no license is fetched.
     */
    private fun resolveMediaSource(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? = when (sourceConfig.type) {
        SourceType.Smooth -> loadSmoothManifest(sourceConfig, dataSourceFactory).firstDrmFormat()
        // The single stream key, if any, is wrapped in a list so the HLS media item is limited to
        // that stream.
        SourceType.Hls -> withDownloadHelper(sourceConfig, streamKey?.let { listOf(it) }, dataSourceFactory) {
            // If preparation does not finish within the 5.0 wait, a General source warning is
            // raised and null is returned instead of throwing.
            if (it.waitForPreparation(5.0)) {
                it.getDownloadHelper()?.firstHelperFormat()
            } else {
                logger.a("Failed to fetch asset data for DRM download")
                sourceWarningCallback.onSourceWarning(SourceWarningCode.General, "Failed to fetch asset data for DRM download")
                null
            }
        }
        SourceType.Dash -> loadDashMediaSource(
            manifest = loadDashManifest(sourceConfig, dataSourceFactory),
            streamKey = streamKey,
            dataSourceFactory = dataSourceFactory
        )
        else -> null
    }

    /**
     * Blocks while the manifest is downloaded and parsed; the parser reports its warnings to
     * sourceWarningCallback.
     */
    private fun loadDashManifest(
        sourceConfig: SourceConfig,
        factory: DataSource.Factory
    ): DashManifest = ParsingLoadable.load(
        factory.createDataSource(),
        BitmovinDashManifestParser(sourceWarningCallback),
        Uri.parse(sourceConfig.url),
        C.DATA_TYPE_MANIFEST
    )

    private fun loadSmoothManifest(
        sourceConfig: SourceConfig,
        factory: DataSource.Factory
    ): SsManifest = ParsingLoadable.load(
        factory.createDataSource(),
        SsManifestParser(),
        Uri.parse(sourceConfig.url),
        C.DATA_TYPE_MANIFEST
    )

    /**
     * createDashSource always returns a format, so the DashUtil fallback on the first period runs
     * only when no stream key was given.
     */
    private fun loadDashMediaSource(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? = streamKey?.let { streamKey ->
        createDashSource(
            manifest = manifest,
            streamKeys = streamKey,
            dataSourceFactory = dataSourceFactory
        )
    } ?: DashUtil
        .loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0))

    /**
     * Reads the representation's initialization data for the sample format, which can carry DRM
     * init data, then merges in the manifest format; if nothing could be loaded the manifest
     * format alone is used.
     */
    private fun createDashSource(
        manifest: DashManifest,
        streamKeys: StreamKey,
        dataSourceFactory: DataSource.Factory
    ): Format {
        val representation = manifest.findRepresentation(streamKeys)
        val formatWithDrmInfo = DashUtil.loadSampleFormat(
            dataSourceFactory.createDataSource(),
            manifest.getStreamGroupType(streamKeys),
            representation
        )
        val result = formatWithDrmInfo?.withManifestFormatInfo(representation.format)
        return result ?: representation.format
    }

    /**
     * On success the newly acquired key set id is saved to the license store; when no format is
     * found, false is returned and the store is not touched.
     */
    private fun storeDrmLicense(
        drmConfig: DrmConfig,
        drmFile: DrmLicenseStore,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory
    ): Boolean {
        val mediaSource = resolveMediaSource(
            sourceConfig = offlineContent.sourceConfig,
            streamKey = streamKeys?.firstOrNull(),
            dataSourceFactory = dataSourceFactory
        ) ?: return false

        val licenseKeySetId = DrmHelper.acquireLicense(
            mediaSource = mediaSource,
            drmConfig = drmConfig,
            userAgent = userAgent,
            sourceWarningCallback = sourceWarningCallback
        )

        drmFile.saveLicense(licenseKeySetId)
        return true
    }

    /**
     * The helper is closed by use when action returns, so action must read everything it needs
     * from the prepared helper before returning.
     */
    private fun <T> withDownloadHelper(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        action: (OffThreadDownloadHelper) -> T
    ): T {
        val mediaItem = createMediaItem(sourceConfig, streamKeys, PlayerConfig())
        // Chunkless preparation is turned off so HLS preparation loads media chunks instead of
        // relying on playlist attributes alone.
        return createComponentFactory()
            .createOffThreadDownloadHelper()
            .use { downloadHelper ->
                downloadHelper.createAndPrepareDownloadHandler(
                    mediaItem = mediaItem,
                    mediaSource = HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                        .setAllowChunklessPreparation(false)
                        .createMediaSource(mediaItem)
                )

                action(downloadHelper)
            }
    }

    /**
     * Requests always go over HTTP with the given user agent; when a cache is present they first
     * go through a CacheDataSource on that cache, with cache keys from the callback's resolver if
     * a callback is set.
     */
    private fun createDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?
    ): DataSource.Factory {
        var dataSourceFactory: DataSource.Factory = HttpDataSourceFactory(
            userAgent,
            null,
            sourceWarningCallback
        )

        if (cache != null) {
            dataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .l(dataSourceFactory)
                .also { factory ->
                    resourceIdentifierCallback?.let { callback ->
                        factory.setCacheKeyFactory(callback.createKeyResolver())
                    }
                }
        }

        return dataSourceFactory
    }

    /**
     * Receives the content id with either the exception caught in run or the Boolean result of
     * handleDrmLicense.
     */
    internal interface DrmDownloadCallback {
        fun onError(contentId: String, exception: Exception)
        fun onComplete(contentId: String, success: Boolean)
    }
}
