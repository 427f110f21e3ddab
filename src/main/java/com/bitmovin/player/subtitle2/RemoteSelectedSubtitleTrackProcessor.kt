/*
 * Keeps the subtitle selection in sync in both directions between a cast receiver and the local
 * playback state. PlayerState events from the receiver become SelectSubtitle actions on the store.
 * A coroutine follows the current source and sends that source's remote-selected subtitle track to
 * the receiver. Both directions share selectedSubtitle, so a track that came from the receiver is
 * not sent back to it.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RemoteSelectedSubtitleTrackProcessor(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val castMessagingService: CastPlayer2,
) : Disposable {
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * The last subtitle reported by the receiver, or null when it reports the off track. The
     * outgoing collector compares against it to skip echoes.
     */
    private var selectedSubtitle: SubtitleTrack? = null
    private var remoteJob: Job? = null

    private val playerStateListener: (PrivateCastEvent.PlayerState) -> Unit = {
        // The "off" track counts as no subtitle
        val subtitle = it.playerState.subtitle.takeIf { v -> v != SubtitleDefaults.offTrack }

        if (subtitle != selectedSubtitle) {
            selectedSubtitle = subtitle
            // The action is tagged with the current source id, so it updates that source's state.
            store.dispatch(PlayerAction.SelectSubtitle(store.playbackState.state.value, subtitle))
        }
    }

    init {
        castMessagingService.subscribeKClass(kClass = PrivateCastEvent.PlayerState::class, callback = playerStateListener)

        scope.launch {
            continuouslySelectActiveSubtitleOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveSubtitleOnRemoteDevice() {
        val store = store

        store.playbackState.state.flow.collect { sourceId ->
            // Clear leftover listener
            remoteJob?.cancel()
            remoteJob = scope.launch {
                val stateStore = store.requireState<SourceStore2>(sourceId = sourceId)

                stateStore.remoteSelectedSubtitleTrack.flow.collect {
                    if (it != selectedSubtitle) {
                        castMessagingService.setSubtitle(it?.id)
                    }
                }
            }
        }
    }

    override fun dispose() {
        castMessagingService.unsubscribe(playerStateListener)
        scope.cancel()
    }
}
