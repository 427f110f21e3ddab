/*
 * Builds initial player state from a playlist and subscribes a local playback service to
 * low-latency updates. createPlaylistSource gets per-source options from the playlist config and
 * reduces them to ids. It seeds two state holders from those ids, plus a preload flag read from
 * the adaptation config. attachTimeService registers the listener and returns the same service.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.ads.LicenseKeyProvider
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.LocalPlaybackService
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.core.SourceOptions
import com.bitmovin.player.state.MutableStateImpl
import com.bitmovin.player.state.PlayerState2
import com.bitmovin.player.time.LowLatencyController

abstract class PlaylistModule {
    companion object {

        /**
         * Each call produces a fresh state object, so separate calls never share holders.
         */
        fun createPlaylistSource(playerConfig: PlayerConfig, playlistConfig: PlaylistConfig): PlayerState2 {
            val playlistOptions: List<SourceOptions> = LicenseKeyProvider.getPlayerSources(playlistConfig)
            // The ids keep the order returned by getPlayerSources; for example, sources a and b
            // give [a, b], and an empty playlist gives empty lists. The second holder receives
            // toList's result, not the original list reference.
            val sourceOptions = playlistOptions.map { it.id }
            // Remaining state fields keep their defaults
            return PlayerState2(
                MutableStateImpl(sourceOptions),
                MutableStateImpl(sourceOptions.toList()),
                isPreloadEnabled = MutableStateImpl(playerConfig.adaptationConfig.preload))
        }

        fun attachTimeService(
            playbackService: LocalPlaybackService,
            timeService: LowLatencyController
        ): PlaybackService {
            // Registering before returning means the service is already listening when the caller
            // gets it.
            timeService.addListener(playbackService)
            return playbackService
        }
    }
}
