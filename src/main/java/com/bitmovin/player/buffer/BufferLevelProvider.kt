package com.bitmovin.player.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType

/**
 * Interface for providing buffer level information.
 * This interface is used to get the buffer level of the player for different types and media types.
 */
interface BufferLevelProvider {

    /**
     * Gets the buffer level for a specific type and media type.
     *
     * @param type The type of buffer level to get (e.g., ForwardDuration).
     * @param media The media type for which to get the buffer level (e.g., Audio, Video).
     * @return The buffer level for the specified type and media type.
     */
    fun getLevel(type: BufferType, media: MediaType): BufferLevel
}
