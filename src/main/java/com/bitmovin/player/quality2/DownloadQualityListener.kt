/*
 * Reports which audio and video qualities one source is downloading, driven by ExoPlayer
 * downstream format changes. For each audio or video load, it looks up the quality whose id equals
 * the track format's id among the matching period's qualities. If that quality differs from the
 * stored one, it is dispatched to the store and then emitted together with the old value. Other
 * track types are ignored, as is everything that arrives after dispose.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.loading.SourceIdentifier
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore3
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * Listens for [MediaSourceEventListener.onDownstreamFormatChanged] to report the audio/video
 * qualities that will be downloaded by [MediaLoadData.trackFormat].
 */
internal class DownloadQualityListener(
    private val sourceId: String,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
) : Disposable, MediaSourceEventListener {

    /**
     * Once dispose sets this, it stays true and every later format change is dropped.
     */
    private var disposed = false

    private fun updateAudioQuality(sourceIdentifier: SourceIdentifier?, format: Format?) {
        val lastQuality = store.state.audioDownloadQuality.value
        // This is null when the period has no qualities or no id matches, and that null is then
        // stored and reported as the new quality.
        val quality = store.state.audioQualities(sourceIdentifier)
            ?.find { it.id == format?.id }

        // Repeated formats for the same quality cause no dispatch and no event.
        if (lastQuality == quality) return

        // The store is updated before the event, so listeners see the new value there.
        store.dispatch(PlayerAction.SetAudioDownloadQuality(sourceId, quality))

        eventEmitter.emit(
            SourceEvent.AudioDownloadQualityChanged(lastQuality, quality),
        )
    }

    private fun updateVideoQuality(sourceIdentifier: SourceIdentifier?, format: Format?) {
        val lastQuality = store.state.videoDownloadQuality.value
        // Unlike audio, a period with no match falls back to the first period's video qualities.
        val quality = store.state.videoQualities(sourceIdentifier)
            ?.find { it.id == format?.id }

        if (lastQuality == quality) return

        store.dispatch(PlayerAction.SetVideoDownloadQuality(sourceId, quality))

        eventEmitter.emit(
            SourceEvent.VideoDownloadQualityChanged(lastQuality, quality),
        )
    }

    override fun dispose() {
        disposed = true
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) return

        // A missing period id gives a null identifier, which the quality lookups then receive.
        val sourceIdentifier = mediaPeriodId?.periodUid?.let {
            SourceIdentifier.factory.create(it)
        }

        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_AUDIO -> updateAudioQuality(sourceIdentifier, mediaLoadData.trackFormat)
            C.TRACK_TYPE_VIDEO -> updateVideoQuality(sourceIdentifier, mediaLoadData.trackFormat)
            else -> {}
        }
    }
}
