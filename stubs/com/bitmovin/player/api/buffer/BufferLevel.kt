// Stands in for the video player SDK's buffer level (not served by any registry).
package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/**
 * How much media, in seconds, a buffer holds.
 */
class BufferLevel(val level: Double, val type: BufferType, val media: MediaType)
