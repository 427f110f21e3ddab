/*
 * Mirrors the subtitle and audio track lists reported by the cast receiver into the playback state
 * store. Two listeners registered on construction each dispatch a track action tagged with the
 * store's current state name. dispose detaches both, and until then every such event keeps writing
 * to the store.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerAction

internal class CastAvailableTracksForwarder internal constructor(
    private val store: PlaybackStateStore,
    private val castMessagingService: CastPlayer2
) : Disposable {

    /**
     * The state name is read when each event arrives, not at construction, and toList hands the
     * action a new list built from the event's tracks.
     */
    private val subtitlesCallback: (PrivateCastEvent.GetAvailableSubtitles) -> Unit = {
        this.store.dispatch(
            PlayerAction.SetSubtitleTracks(
                this.store.playbackState.stateName.value,
                it.subtitleTracks.toList()
            )
        )
    }

    private val audioCallback: (PrivateCastEvent.GetAvailableAudio) -> Unit = {
        this.store.dispatch(
            PlayerAction.SetAudioTracks(
                this.store.playbackState.stateName.value,
                it.audioTracks.toList()
            )
        )
    }

    init {
        castMessagingService.addListener(
            PrivateCastEvent.GetAvailableSubtitles::class,
            subtitlesCallback
        )
        castMessagingService.addListener(
            PrivateCastEvent.GetAvailableAudio::class,
            audioCallback
        )
    }

    override fun dispose() {
        castMessagingService.removeListener(audioCallback)
        castMessagingService.removeListener(subtitlesCallback)
    }
}
