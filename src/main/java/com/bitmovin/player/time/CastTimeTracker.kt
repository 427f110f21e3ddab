/*
 * Tracks playback time for a cast session by caching the current time from each PlayerState cast
 * event. Live offset and live edge time are always zero here.
 */
package com.bitmovin.player.time

import com.bitmovin.player.cast.CastPlayer2
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTimeTracker(
    private val castMessagingService: CastPlayer2,
) : LivePlaybackInfo {

    /**
     * Stays 0.0 until the first PlayerState event arrives.
     */
    private var currentTime = 0.0

    init {
        castMessagingService.subscribeKClass(
            PrivateCastEvent.PlayerState::class,
            ::onPlayerState,
        )
    }

    override fun dispose() {
        // Removes the handler registered in init, so currentTime stops changing after disposal.
        castMessagingService.unsubscribeAll(::onPlayerState)
    }

    override fun getCurrentTime(): Double {
        return currentTime
    }

    override fun getLiveOffset(): Double {
        return 0.0
    }

    override fun getLiveEdgeTime(): Double {
        return 0.0
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        val playerState = event.playerState
        currentTime = playerState.currentTime
    }
}
