/*
 * Mirrors playback timing from a cast receiver: the constructor subscribes to PlayerState cast
 * messages, each message replaces the cached playerState, and a CastTimeUpdated event follows when
 * current time or duration moved. The LowLatencyController getters answer from that cache or from
 * fixed defaults. The low-latency setters do nothing. addListener must run before getDuration.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.cast.CastMessagingService
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.PlayerEventEmitter

internal class CastTimeService(
    private val castMessagingService: CastMessagingService,
    private val eventEmitter: PlayerEventEmitter,
    private val configService: PlayerEnvironment,
) : LowLatencyController {
    /**
     * Null until the first PlayerState message arrives and again after dispose; each getter that
     * reads it has a default for null.
     */
    private var playerState: PlayerState? = null
    /**
     * Assigned only by addListener; getDuration reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playbackService: PlaybackService

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        // The comparison has to run before the cache is overwritten, or the new state would be
        // compared with itself and no change would ever be seen.
        val isPlayerStateChanged = isPlayerStateChanged(event.playerState, playerState)
        playerState = event.playerState

        if (isPlayerStateChanged) {
            // Fires for the first message and when currentTime or duration differ; a change in
            // timeShift alone emits nothing.
            eventEmitter.emit(PlayerEvent.CastTimeUpdated())
        }
    }

    override fun getCatchupConfig(): LowLatencySynchronizationConfig? {
        return null
    }

    /**
     * Live reports positive infinity whatever is cached; for VOD, -1.0 means no cast state is
     * held.
     */
    override fun getDuration(): Double {
        return when {
            playbackService.isLive -> Double.POSITIVE_INFINITY
            else -> playerState?.duration ?: -1.0
        }
    }

    override fun getFallbackConfig(): LowLatencySynchronizationConfig? {
        return null
    }

    override fun getLatency(): Double {
        return 0.0
    }

    /**
     * Example: with time shift enabled, a cached maxTimeShift of 40 and a liveTimeShiftDepth of
     * 60, 40 is returned; 80 gives 0.0.
     */
    override fun getMaxTimeShift(): Double {
        val castPlayerState = playerState

        return if (castPlayerState != null
            && configService.playerConfig.playbackConfig.isTimeShiftEnabled
            && castPlayerState.maxTimeShift <= configService.liveTimeShiftDepth
        ) {
            castPlayerState.maxTimeShift
        } else {
            0.0
        }
    }

    override fun getPlaybackRate(): Double {
        return 0.0
    }

    override fun getTargetLatency(): Double {
        return -1.0
    }

    override fun getTimeShift(): Double {
        return playerState?.timeShift ?: 0.0
    }

    /**
     * Ignored, like the fallback and target-latency setters below; the matching getters return
     * their constants regardless.
     */
    override fun setCatchupConfig(catchupConfig: LowLatencySynchronizationConfig) {
        return
    }

    override fun setFallbackConfig(fallbackConfig: LowLatencySynchronizationConfig) {
        return
    }

    override fun setTargetLatency(targetLatency: Double) {
        return
    }

    override fun addListener(playbackService: PlaybackService) {
        this.playbackService = playbackService
    }

    /**
     * Afterwards the getters fall back to their null-state defaults, such as time shift 0.0.
     */
    override fun dispose() {
        playerState = null
        castMessagingService.unsubscribe(::onPlayerState)
    }
}
