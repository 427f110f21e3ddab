/*
 * Builds the DrmSessionManager for a source from its DrmConfig. With keep-alive on, the manager
 * comes from the shared DrmSessionManagerCache, or is created, wrapped and stored there so its
 * sessions can be released together later. With keep-alive off, a fresh DefaultDrmSessionManager
 * is built on every call. Without a DrmConfig, the DRM-unsupported placeholder is returned.
 * createDefaultSessionManager picks the license callback by config type, then applies the
 * clear-content tweaks and any offline license.
 */
package com.bitmovin.player.drm3

import android.content.Context
import android.os.Build
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.R
import com.bitmovin.player.di.DownloadEventListeners
import com.bitmovin.player.drm4.ClearKeyCallback
import com.bitmovin.player.drm4.FrameworkMediaDrmProvider
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.scope.getSdkVersion
import com.bitmovin.player.utils.DrmHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.drm.UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
import media.MediaUtil

internal class DrmSessionManagerProvider(
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val context: Context,
    private val configService: PlayerEnvironment,
    private val eventEmitter: PlayerEventEmitter,
) : DrmSessionManagerFactory {

    override fun getDrmSessionManager(source: PlayerSource): DrmSessionManager {
        // Below API 18 every call throws an unsupported-scheme error, even for sources that have
        // no DrmConfig.
        if (getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw UnsupportedDrmException(REASON_UNSUPPORTED_SCHEME)
        }
        val drmConfig = source.config.drmConfig
        // The nullable Boolean selects the branch, and null means the source has no DrmConfig at
        // all.
        val drmSessionManager = when (drmConfig?.shouldKeepDrmSessionsAlive()) {
            true -> drmSessionManagerCache.getSessionManager(drmConfig)?.also {
                eventEmitter.emit(PlayerEvent.Info("Reusing DRM session."))
            } ?: run {
                eventEmitter.emit(PlayerEvent.Info("No DRM session to reuse, creating new one."))
                // Storing also prepares the new manager, so the next source with an equal
                // DrmConfigKey reuses it instead of building another.
                WrappedDrmSessionManager(createDefaultSessionManager(source)).also {
                    drmSessionManagerCache.putSessionManager(drmConfig, it)
                }
            }

            // This manager is not cached, so releaseAll never reaches it.
            false -> createDefaultSessionManager(source)
            null -> DrmSessionManager.DRM_UNSUPPORTED
        }

        return drmSessionManager
    }

    @Throws(UnsupportedDrmException::class)
    private fun createDefaultSessionManager(source: PlayerSource): DefaultDrmSessionManager {
        if (getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw UnsupportedDrmException(REASON_UNSUPPORTED_SCHEME)
        }
        val sourceConfig = source.config
        val drmConfig = sourceConfig.drmConfig

        // Only ClearKey and Widevine configs get a callback; any other DrmConfig subtype throws.
        // Widevine license warnings are forwarded to the source's event bus as
        // SourceEvent.Warning.
        val drmCallback: MediaDrmCallback = when (drmConfig) {
            is ClearKeyConfig -> ClearKeyCallback(drmConfig)
            is WidevineConfig -> DrmHelper.createLicenseManager(
                drmConfig,
                MediaUtil.getUserAgent(context, context.getString(R.string.app_name)),
                DownloadEventListeners.createDownloadFinishedListener(source.eventBus),
                configService.playerConfig.networkConfig,
            ) { code, message ->
                source.eventBus.emit(SourceEvent.Warning(code, message))
            }

            else -> throw UnsupportedDrmException(REASON_UNSUPPORTED_SCHEME)
        }

        // The config's uuid selects the DRM scheme, and FrameworkMediaDrmProvider receives the
        // source info and the config.
        val builder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                drmConfig.uuid,
                FrameworkMediaDrmProvider(source.sourceInfo, drmConfig),
            )

        val tweaksConfig = configService.playerConfig.tweaksConfig
        // Either tweak makes clear video and audio tracks also go through a DRM session.
        if (tweaksConfig.useDrmSessionForClearPeriods || tweaksConfig.useDrmSessionForClearSources) {
            builder.setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
        }

        // Multi-session lets the manager keep several sessions open at once instead of a single
        // one.
        val drmSessionManager = builder
            .setMultiSession(true)
            .build(drmCallback)

        // add offline license if configured
        val offlineDrmId = (sourceConfig as? OfflineSourceConfig)?.drmId
        if (offlineDrmId != null) {
            // MODE_PLAYBACK with a stored key set id makes the manager use the offline license
            // rather than request a new one.
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, offlineDrmId)
            eventEmitter.emit(PlayerEvent.Info("Using offline license key for playback."))
        }

        return drmSessionManager
    }
}
