/*
 * Carries out track and quality choices for one source by looking the requested id up in the
 * source store and dispatching a matching action. Audio and video quality ids either mean
 * automatic selection or must name an active available quality. Audio and subtitle track changes
 * depend on whether the player store reports a connection. When connected, the id is matched
 * against the store's current track list and a changed action is dispatched; otherwise it is
 * matched against the active available tracks and a selected action is dispatched. Ids that match
 * nothing are ignored.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.audio2.AudioQualityProvider
import com.bitmovin.player.connection.isConnected
import com.bitmovin.player.quality.PlaybackQualityProvider
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore
import com.bitmovin.player.state.getActiveAvailableAudioQualities
import com.bitmovin.player.state.getActiveAvailableAudioTracks
import com.bitmovin.player.state.getActiveAvailableSubtitleTracks
import com.bitmovin.player.state.getActiveAvailableVideoQualities

internal class SourceTrackSelection(
    private val sourceId: String,
    private val store: SourceStore,
) : TrackSelector {
    override fun setAudioQuality(qualityId: String) {
        // An auto id maps straight to the AUTO quality; otherwise a missing quality list or an
        // unknown id makes the method return without dispatching.
        val audioQuality = if (qualityId.isAuto()) {
            AudioQualityProvider.AUTO
        } else {
            store.state.getActiveAvailableAudioQualities()?.firstOrNull {
                it.id == qualityId
            }
        } ?: return

        store.dispatch(
            PlayerAction.AudioQualitySelected(
                sourceId = this.sourceId,
                audioQuality = audioQuality,
            )
        )
    }

    override fun setAudioTrack(trackId: String) {
        val isPlayerConnected =
            store.playerStore.connectionState.value.isConnected

        // Connected and disconnected players use different track lists and action types, so the
        // same id can succeed in one state and be ignored in the other.
        if (isPlayerConnected) {
            val audioTracks = store.state.audioTracks.value

            val audioTrack = audioTracks.firstOrNull { track ->
                track.id == trackId
            } ?: return

            store.dispatch(
                PlayerAction.AudioTrackChangedEvent(
                    sourceId = this.sourceId,
                    audioTrack = audioTrack,
                )
            )
        } else {
            val audioTrack = store.state.getActiveAvailableAudioTracks()?.firstOrNull { track ->
                track.id == trackId
            } ?: return
            store.dispatch(
                PlayerAction.AudioTrackSelected(
                    sourceId = this.sourceId,
                    audioTrack = audioTrack,
                )
            )
        }
    }

    override fun setSubtitleTrack(trackId: String?) {
        val isPlayerConnected =
            store.playerStore.connectionState.value.isConnected

        if (isPlayerConnected) {
            val subtitleTracks = store.state.subtitleTracks.value

            val subtitleTrack = subtitleTracks.firstOrNull { track ->
                track.id == trackId
            }

            // A null trackId passes this check, so the action is dispatched with the lookup
            // result, which is null unless some track has a null id.
            if (trackId != null && subtitleTrack == null) {
                // early return if the track was not found by a non-null trackId
                return
            }

            store.dispatch(
                PlayerAction.SubtitleTrackChanged(
                    sourceId = this.sourceId,
                    subtitle = subtitleTrack,
                )
            )
        } else {
            val subtitleTrack = store.state.getActiveAvailableSubtitleTracks().firstOrNull { track ->
                track.id == trackId
            }

            if (trackId != null && subtitleTrack == null) {
                // early return if the track was not found by a non-null trackId
                return
            }

            store.dispatch(
                PlayerAction.SubtitleTrackSelected(
                    sourceId = this.sourceId,
                    subtitleTrack = subtitleTrack,
                )
            )
        }
    }

    override fun setVideoQuality(qualityId: String) {
        // Same rule as setAudioQuality: auto needs no lookup, and any other id must match an
        // active available video quality or nothing happens.
        val videoQuality = if (qualityId.isAuto()) {
            PlaybackQualityProvider.AUTO_QUALITY
        } else {
            store.state.getActiveAvailableVideoQualities()?.firstOrNull { it.id == qualityId }
        } ?: return

        store.dispatch(
            PlayerAction.VideoQualitySelected(
                sourceId = this.sourceId,
                videoQuality = videoQuality,
            )
        )
    }
}
