// Stands in for the video player SDK's buffer access (not served by any registry).
package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

interface BufferApi {

    fun getLevel(type: BufferType, media: MediaType): BufferLevel
}
