/*
 * Turns a player track selection into an audio track and quality change in the source store. The
 * first audio selection's track group is mapped to a track id and matched against the period's
 * stored tracks. Its selected format id then picks the quality, and the outcome goes out as one
 * AudioQualityChanged action.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.audio.TrackIdMapper
import com.bitmovin.player.loading.CombinedPeriodId
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal class AudioQualityUpdater(
    private val sourceId: String,
    private val store: SourceStore,
    private val audioTrackIdStorage: TrackIdMapper
) : AudioSelectionListener {
    override fun onTrackSelections(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId) {
        // With no non-null audio selection, nothing is dispatched.
        val audioSelection = exoTrackSelections.firstOrNull { exoSelection ->
            exoSelection != null && exoSelection.isAudioSelection
        } ?: return

        val manifestAudioTracks = store.state.audioTracksByPeriod.value[periodId]
        // Unknown periods are skipped; past this point the action is always dispatched, even if
        // the track or quality comes out null.
        if (manifestAudioTracks == null) {
            return
        }

        val group = audioSelection.trackGroup

        val trackId = audioTrackIdStorage.getTrackId(group)
        val audioTrack = manifestAudioTracks.keys.firstOrNull { it.id == trackId }
        val audioQuality = audioTrack?.let {
            val availableAudioQualities = manifestAudioTracks[it] ?: return@let null
            val selectedFormatId = audioSelection.selectedFormat.id
            availableAudioQualities.firstOrNull { it.id == selectedFormatId }
        }

        // True whenever the stored selected quality differs from the quality found here.
        val isUserInitiated = store.state.selectedAudioQuality.value != audioQuality

        store.dispatch(
            PlayerAction.AudioQualityChanged(
                sourceId = sourceId,
                mediaPeriodId = periodId,
                audioTrack = audioTrack,
                audioQuality = audioQuality,
                isUserInitiated = isUserInitiated
            )
        )
    }
}
