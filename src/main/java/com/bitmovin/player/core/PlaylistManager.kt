/*
 * Applies playlist changes to the playback engine. Each PlayerSource is turned into a media
 * source, the track selector is configured, and the engine then receives the result. Track
 * selection is shared state: the selector stores codec priorities keyed by source id, and its
 * parameters get the bitrate cap and, when allowed, tunneling. addSource and removeSource throw
 * while the source store reports no sources. Failures while building or setting sources are thrown
 * as player or source errors, while failed add or remove calls only emit a warning.
 */
package com.bitmovin.player.core

import android.content.Context
import android.os.Build
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.diagnostics.DeficiencyMessages
import com.bitmovin.player.exception.PlayerException
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.playlist.getPlayerSources
import com.bitmovin.player.scope.getSdkVersion
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.bitmovin.player.trackselection.TrackParametersProvider
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.MediaSource

/**
 * Handles interactions with the media playlist, like setting/adding/removing sources and doing
 * player setup that needs to be done after that.
 */
internal class PlaylistManager internal constructor(
    private val eventEmitter: PlayerEventEmitter,
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceStore,
    private val trackSelector: BitmovinTrackSelector,
    private val trackSelectorParameterConfigurator: TrackParametersProvider,
    private val exoPlayer: PlayerEngine
) {
    /**
     * Drops both codec priority entries stored under this source's id, so the selector keeps no
     * priorities for a source leaving the playlist.
     */
    private fun clearSourceTrackPriorities(source: PlayerSource) {
        trackSelector.removeVideoCodecPriority(source.id)
        trackSelector.removeAudioCodecPriority(source.id)
    }

    /**
     * Sets up track selection for the sources of the given playlist and hands their media sources
     * to the player.
     *
     * @param config PlaylistConfig representing playlist of the player that needs to be set.
     */
    fun setPlaylist(config: PlaylistConfig) {
        // Media sources are built first, so a source that cannot be built throws a source error
        // before the track selector or the engine is touched.
        val sources = config.getPlayerSources().map { createMediaSource(it) }

        // Resets both priority maps, so priorities must be put back afterwards for every source in
        // the config.
        configureTrackSelection()

        config.getPlayerSources()
            .forEach { applyCodecPriorities(it) }

        // Tunneling is decided from the sources the store currently holds, not from the config's
        // list.
        enableTunnelingIfNeeded(sourceProvider.getSources())

        try {
            // The second argument is the negation of preloadAllSources, and any failure here
            // becomes a PlayerErrorException with the General code.
            exoPlayer.setMediaSources(sources, !config.options.preloadAllSources)
        } catch (e: Exception) {
            logger.debug("could not prepare video source", e)
            throwPlayerError(e)
        }
    }

    /**
     * Any exception while building is rethrown through throwSourceError, which returns Nothing. So
     * this method either returns a media source or throws a SourceErrorException carrying the
     * source id.
     */
    private fun createMediaSource(source: PlayerSource): MediaSource {
        return try {
            source.metadata.createMediaSource(source.mediaCache)
        } catch (e: Exception) {
            print(e)
            logger.debug("could not create media source", e)
            throwSourceError(source, e)
        }
    }

    /**
     * Adds the given source to the playlist at the given index.
     *
     * @param source PlayerSource that is added to the playlist.
     * @param index  Position in the playlist at which the source is added.
     */
    fun addSource(source: PlayerSource, index: Int) {
        val currentSources = sourceProvider.getSources()
        // An empty store means no playlist was set, so the call fails instead of adding to the
        // engine.
        if (currentSources.isEmpty()) {
            throw IllegalStateException("Tried to add a source to the playlist, but the playlist is not initialized")
        }

        val mediaSource = createMediaSource(source)

        // Priorities are registered before the engine call and stay registered even if adding
        // fails below.
        applyCodecPriorities(source)
        // Uses the source list read at the start of this call.
        enableTunnelingIfNeeded(currentSources)

        // A failure here does not throw; it emits a PlaylistManipulationFailed warning whose text
        // includes the index and the exception message.
        try {
            exoPlayer.addMediaSource(index, mediaSource)
        } catch (e: Exception) {
            val message = "Could not add video source to playlist at index $index"
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.PlaylistManipulationFailed, "$message Cause: ${e.message}"))
            logger.debug(message, e)
        }
    }

    /**
     * Removes the given source from the playlist at the given index.
     *
     * @param source PlayerSource representing source of the player that needs to be removed.
     * @param index  Position of the source to be removed in the playlist.
     */
    fun removeSource(source: PlayerSource, index: Int) {
        val currentSources = sourceProvider.getSources()
        if (currentSources.isEmpty()) {
            throw IllegalStateException("Tried to remove a source from the playlist, but the playlist is not initialized")
        }

        // Priorities are removed before the engine call, so they are gone even if removal fails
        // and only a warning is emitted.
        clearSourceTrackPriorities(source)
        enableTunnelingIfNeeded(currentSources)

        try {
            exoPlayer.removeMediaSource(index)
        } catch (e: Exception) {
            val message = "Could not remove video source from playlist at index $index"
            eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.PlaylistManipulationFailed, "$message Cause: ${e.message}"))
            logger.debug(message, e)
        }
    }

    /**
     * Applies player-wide track selection settings; setPlaylist calls it before per-source
     * priorities are put back.
     */
    private fun configureTrackSelection() {
        trackSelector.setCodecOverrides(trackSelectorParameterConfigurator)

        trackSelector.setAudioCodecPriorities(mutableMapOf())
        trackSelector.setVideoCodecPriorities(mutableMapOf())
        // When the selector reports an unsupported track, the source with that id is removed from
        // the store and gets an UnsupportedCodecOrFormat warning; if no source has that id,
        // nothing is emitted.
        trackSelector.setUnsupportedTrackListener { sourceId, format ->
            val removedSource = sourceProvider.removeSourceById(sourceId)
            removedSource?.sourceInfo?.emitWarningEvent(
                SourceEvent.Warning(
                    SourceWarningCode.UnsupportedCodecOrFormat,
                    "Track not supported for automatic adaptive selection: $format"
                )
            )
        }

        // Starts from the current parameters, passes the configured maximum selectable video
        // bitrate to the builder, and applies the result.
        trackSelector.buildUponParameters().apply {
            u0(playerConfig.adaptationConfig.maxSelectableVideoBitrate)
            trackSelector.setParameters(this)
        }
    }

    /**
     * A source-level list wins only when it is non-empty; otherwise the player-wide list is used.
     * For example, with an empty source audio list, the player audio list is stored under
     * source.id, while a non-empty source video list is kept for video.
     */
    private fun applyCodecPriorities(source: PlayerSource) {
        val audioCodecPriority = source.config.audioCodecPriority.takeIf {
            it.isNotEmpty()
        } ?: playerConfig.playbackConfig.audioCodecPriority

        val videoCodecPriority = source.config.videoCodecPriority.takeIf {
            it.isNotEmpty()
        } ?: playerConfig.playbackConfig.videoCodecPriority

        trackSelector.putAudioCodecPriority(
            source.id,
            audioCodecPriority
        )
        trackSelector.putVideoCodecPriority(
            source.id,
            videoCodecPriority
        )
    }

    /**
     * Always uses the General player code. The message is built from the context, that code and
     * the exception's string form, and the exception is kept as the cause.
     */
    private fun throwPlayerError(e: Exception): Nothing {
        val errorCode = PlayerErrorCode.General
        val errorMessage = DeficiencyMessages.getMessage(
            context,
            errorCode,
            e.toString()
        )
        throw PlayerException.PlayerErrorException(
            PlayerEvent.Error(
                errorCode,
                errorMessage,
                e
            )
        )
    }

    private fun throwSourceError(source: PlayerSource, e: Exception): Nothing {
        // For example, an UnsupportedDrmException yields DrmUnsupported, while any other
        // exception, such as an IOException, yields General.
        val errorCode = if (e is UnsupportedDrmException) {
            SourceErrorCode.DrmUnsupported
        } else {
            SourceErrorCode.General
        }
        val errorMessage = DeficiencyMessages.getMessage(
            context,
            errorCode,
            e.toString()
        )

        throw PlayerException.SourceErrorException(
            source.id,
            SourceEvent.Error(
                errorCode,
                errorMessage,
                e
            )
        )
    }

    /**
     * Only ever sets the flag on. When the conditions fail, parameters are left as they were, so
     * an earlier setting stays.
     */
    private fun enableTunnelingIfNeeded(sources: List<PlayerSource>) {
        // A single source with any VR content type blocks tunneling for the whole list; an empty
        // list counts as no VR.
        val isVrSource = sources.any { it.config.vrConfig.vrContentType != VrContentType.None }
        val shouldApplyTunneling =
            !isVrSource && getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP && playerConfig.playbackConfig.isTunneledPlaybackEnabled
        if (shouldApplyTunneling) {
            trackSelector.buildUponParameters().A0(true).let {
                trackSelector.setParameters(it)
            }
        }
    }
}
