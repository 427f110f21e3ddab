/*
 * Runs track selection for a period and publishes what it found to the source store. Given a
 * period's track groups, onTracksSelected asks the track selector to select against the engine's
 * renderers. From that one result it derives video qualities, audio tracks with their qualities,
 * and subtitle tracks, each through its own mapper, and dispatches them in that order.
 * TrackGroupsKt's dispatchTrackGroups is one way this callback is reached.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.audio.AudioQualityMapper
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.loading.CombinedPeriodId
import com.bitmovin.player.quality.VideoQualityMapper
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore
import com.bitmovin.player.subtitle2.SubtitleTrackTranslator
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.trackselection.TrackSelectorResult

internal class TrackSelectionHandler(
    private val sourceId: String,
    private val sourceStore: SourceStore,
    private val videoQualityTranslator: VideoQualityMapper,
    private val subtitleTrackTranslator: SubtitleTrackTranslator,
    private val audioTrackTranslator: AudioQualityMapper,
    private val trackSelector: BitmovinTrackSelector,
    private val exoPlayer: PlayerEngine,
) : TrackSelectionCallback {
    override fun onTracksSelected(
        periodId: CombinedPeriodId,
        trackGroupArray: TrackGroupArray,
        timeline: Timeline
    ) {
        // The media period id carries only the playlist uid from the combined period id.
        val result = trackSelector.selectTracks(
            exoPlayer.renderers,
            trackGroupArray,
            MediaSource.MediaPeriodId(
                periodId.playlist.uid,
            ),
            timeline,
            true
        )
        emitVideoQualities(periodId, result)
        emitAudioTracks(periodId, result)

        emitSubtitleTracks(periodId, result.tracks.groups)
    }

    private fun emitVideoQualities(mediaPeriodId: CombinedPeriodId, result: TrackSelectorResult) {
        // With no non-null video selection, no VideoQualitiesChanged action is dispatched for this
        // period; audio and subtitle actions are dispatched regardless.
        val videoSelection = result.selections.firstOrNull { selection ->
            selection != null && selection.isVideo
        } ?: return
        val videoTrackGroup = videoSelection.trackGroup
        // The mapper receives result.info cast to MappedTrackInfo, so the selector must return
        // that type.
        val videoQualities =
            videoQualityTranslator.mapToVideoQualities(videoTrackGroup, result.info as MappedTrackInfo)
        sourceStore.dispatch(
            PlayerAction.VideoQualitiesChanged(
                sourceId = sourceId,
                periodId = mediaPeriodId,
                videoQualities = videoQualities
            )
        )
    }

    private fun emitAudioTracks(mediaPeriodId: CombinedPeriodId, result: TrackSelectorResult) {
        // The default track id is read from what the store already holds for this period, before
        // this call's AudioTracksChanged is dispatched. It is null when the period has no stored
        // tracks or none is flagged default.
        val defaultAudioTrack = sourceStore.state.audioTracksByPeriod.value[mediaPeriodId]
            ?.keys?.firstOrNull { it.isDefault }?.id
        val audioTrackQualities = audioTrackTranslator.mapTrackQualities(
            result.tracks.groups,
            result.info as MappedTrackInfo,
            defaultAudioTrack
        )

        sourceStore.dispatch(
            PlayerAction.AudioTracksChanged(
                sourceId = sourceId,
                mediaPeriodId = mediaPeriodId,
                audioTracks = audioTrackQualities
            )
        )
    }

    private fun emitSubtitleTracks(
        mediaPeriodId: CombinedPeriodId,
        trackGroups: List<Tracks.Group>
    ) {
        val subtitleTrackUpdate = subtitleTrackTranslator.translate(trackGroups)

        // One translation feeds two actions: side-loaded tracks are dispatched for the whole
        // source without a period id, then manifest tracks are dispatched for this period.
        sourceStore.dispatch(
            PlayerAction.SideLoadedSubtitleTracks(
                sourceId = sourceId,
                subtitleTracks = subtitleTrackUpdate.sideLoadedTracks
            )
        )
        sourceStore.dispatch(
            PlayerAction.ManifestSubtitleTracks(
                sourceId = sourceId,
                mediaPeriodId = mediaPeriodId,
                subtitleTracks = subtitleTrackUpdate.manifestTracks
            )
        )
    }
}
