/*
 * Helper functions for assembling playback sources. They build a MediaItem from a PlayerSource's
 * config, merge a main media source with extra ones, and wrap a media source in a
 * PeriodManagingMediaSource bound to a PlayerMediaSourceListener. The public functions only
 * delegate to private builders.
 */
package com.bitmovin.player.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.loading.PeriodManager
import com.bitmovin.player.loading.PeriodManagingMediaSource
import com.bitmovin.player.loading.PlayerMediaSourceListener
import com.bitmovin.player.scope.toMediaItem
import com.bitmovin.player.utils.MediaTimeUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import java.io.IOException

internal object MediaSourceUtils {

    fun mergeWithSources(mediaSource: MediaSource, sources: List<MediaSource>): MediaSource {
        return mergeMediaSources(mediaSource, sources)
    }

    @Throws(IOException::class)
    fun createPlayerMediaSource(
        playerSource: PlayerSource,
        config: PlayerConfig,
    ): MediaItem {
        return buildPlayerMediaSource(playerSource, config)
    }

    @Throws(IOException::class)
    private fun buildPlayerMediaSource(
        playerSource: PlayerSource,
        playerConfig: PlayerConfig,
    ): MediaItem {
        val sources = MediaTimeUtils.sourcesOf(playerSource.config)
        return playerSource.toMediaItem(sources, playerConfig)
    }

    private fun mergeMediaSources(mediaSource: MediaSource, sources: List<MediaSource>): MediaSource {
        // An empty list returns the input unchanged instead of a MergingMediaSource with a single
        // child. Otherwise the main source comes first, followed by the extras in list order: main
        // plus [a, b] merges as (main, a, b).
        return sources.takeIf { it.isNotEmpty() }
            ?.let { MergingMediaSource(mediaSource, *it.toTypedArray()) }
            ?: mediaSource
    }

    fun wrapWithListener(mediaSource: MediaSource, listener: PlayerMediaSourceListener): PeriodManagingMediaSource {
        return createListenedMediaSource(mediaSource, listener)
    }

    /**
     * The same listener is handed both to the PeriodManager and to the wrapping source, and the
     * PeriodManager is given the same inner media source that the wrapper plays.
     */
    private fun createListenedMediaSource(
        mediaSource: MediaSource,
        mediaSourceListener: PlayerMediaSourceListener,
    ): PeriodManagingMediaSource =
        PeriodManagingMediaSource(
            mediaSource,
            PeriodManager(
                mediaSource,
                mediaSourceListener,
                false,
            ),
            mediaSourceListener,
        )
}
