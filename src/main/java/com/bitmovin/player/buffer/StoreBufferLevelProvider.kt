/*
 * Chooses between a fixed placeholder level and the local provider's answer, based on the player
 * connection state. Each getLevel call reads the connection state again, so the choice follows the
 * latest state.
 */
package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.connection.isLocalPlayback
import com.bitmovin.player.state.SourceStore3

/**
 * Buffer level provider that reports -1.0 levels depending on the connection state and otherwise
 * delegates to the [LocalBufferLevelProvider].
 */
internal class StoreBufferLevelProvider(
    private val store: SourceStore3,
    private val localBufferLevelProvider: LocalBufferLevelProvider,
) : BufferLevelProvider {

    /**
     * Read fresh on every getLevel call, so a change in connection state takes effect on the next
     * query.
     */
    private fun isLocalPlaybackActive(): Boolean {
        return store.playerStore.connectionState.value.isLocalPlayback
    }

    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        // Example: with local playback active, Video ForwardDuration gives BufferLevel(-1.0, -1.0,
        // Video, ForwardDuration), and the local provider is not called.
        return if (isLocalPlaybackActive()) {
            BufferLevel(
                level = -1.0,
                targetLevel = -1.0,
                media = media,
                type = type,
            )
        } else {
            localBufferLevelProvider.getLevel(type, media)
        }
    }
}
