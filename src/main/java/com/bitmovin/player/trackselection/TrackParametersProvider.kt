package com.bitmovin.player.trackselection

import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Interface responsible for building the track selection parameters tailored to a specific source
 * and media period based on the currently selected tracks and qualities in the player state.
 */
internal interface TrackParametersProvider{
    /**
     * Builds the track selection parameters tailored to a specific source and media period even for manual selections.
     *
     * @param baseParameters The base default parameters from ExoPlayer.
     * @param sourceId The unique identifier of the source.
     * @param mediaPeriodId The ExoPlayer media period identifier of the current playback context.
     * @param mappedTrackInfo Mapping of ExoPlayer-derived track information by renderer.
     * @return Updated `DefaultTrackSelector.Parameters` reflecting the selections.
     */
    fun buildTrackParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): DefaultTrackSelector.Parameters
}
