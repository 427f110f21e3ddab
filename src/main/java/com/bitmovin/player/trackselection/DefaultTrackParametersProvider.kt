/*
 * Builds per-source track selection parameters. It reads the source's state from store and the
 * source from sourceProvider, copies baseParameters, then layers audio, video and subtitle
 * overrides from the state's current values.
 */
package com.bitmovin.player.trackselection

import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.state.PlayerStateHolder
import com.bitmovin.player.state.SourceStore2
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class DefaultTrackParametersProvider(
    private val store: PlayerStateHolder,
    private val sourceProvider: SourceStore
) : TrackParametersProvider {

    override fun buildTrackParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): DefaultTrackSelector.Parameters {
        // If either lookup returns null, the base parameters come back untouched, with no
        // overrides.
        val sourceState = store.getState(SourceStore2::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSourceById(sourceId) ?: return baseParameters
        val builder = baseParameters.buildUpon()
        // Non-null only when mediaPeriodId belongs to the source's active period, so other periods
        // get overrides only from the preferred track.
        val audioTrackToUpdate = getAudioTrack(mediaPeriodId, sourceState)

        // The source's streams act as the TrackIdMapper that resolves audio track ids to groups.
        builder.addAudioOverrides(
            mappedTrackInfo,
            source.streams,
            sourceState.preferredAudioTrack.value,
            sourceState.preferredAudioQuality.value,
            audioTrackToUpdate
        )
        builder.addVideoOverride(mappedTrackInfo, sourceState.selectedVideoQuality.value)
        builder.addSubtitleOverride(mappedTrackInfo, sourceState.selectedSubtitleTrack.value)

        return builder.build()
    }

}
