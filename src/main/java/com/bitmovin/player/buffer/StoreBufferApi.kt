/*
 * Carries target-level settings from the buffer API into the player state holder by dispatching
 * settings commands. getLevel does not read any buffer, and setTargetLevel does nothing while the
 * connection state reports local playback. In every other case, the buffer type picks the forward
 * or backward target command.
 */
package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.connection.isLocalPlayback
import com.bitmovin.player.state.PlayerSettingCommand
import com.bitmovin.player.state.PlayerStateHolder

/**
 * This is an implementation of the [BufferApi] interface that dispatches target buffer levels to the
 * [PlayerStateHolder]. No Exoplayer access.
 */
internal class StoreBufferApi(
    private val store: PlayerStateHolder,
) : BufferApi {
    private fun isLocalPlaybackActive(): Boolean {
        return store.playerStore.connectionState.value.isLocalPlayback
    }

    /**
     * Every call returns 0.0 for both level and target, echoing only the media and type it was
     * given.
     */
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        return BufferLevel(
            level = 0.0,
            targetLevel = 0.0,
            media = media,
            type = type,
        )
    }

    override fun setTargetLevel(type: BufferType, level: Double) {
        // Under local playback the request is dropped silently: no command is dispatched and
        // nothing is thrown.
        if (isLocalPlaybackActive()) {
            return
        }
        // The level is passed through unchecked, e.g. ForwardDuration with 30.0 dispatches
        // SetForwardTargetBufferLevel(30.0).
        when (type) {
            BufferType.ForwardDuration -> store.dispatch(PlayerSettingCommand.SetForwardTargetBufferLevel(level))
            BufferType.BackwardDuration -> store.dispatch(PlayerSettingCommand.SetBackwardTargetBufferLevel(level))
        }
    }
}
