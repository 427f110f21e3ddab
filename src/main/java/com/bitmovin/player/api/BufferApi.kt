/*
 * Declares reading a buffer level per buffer and media type, and setting a buffer type's target
 * level in seconds.
 */
package com.bitmovin.player.api

import com.bitmovin.player.model.MediaType
import com.bitmovin.player.model.buffer.BufferLevel
import com.bitmovin.player.model.buffer.BufferType

interface BufferApi {

    fun getLevel(bufferType: BufferType, mediaType: MediaType): BufferLevel?

    fun setTargetLevel(bufferType: BufferType, targetLevelInSeconds: Double)
}
