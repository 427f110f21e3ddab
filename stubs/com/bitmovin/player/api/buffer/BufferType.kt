// Stands in for the video player SDK's buffer types (not served by any registry).
package com.bitmovin.player.api.buffer

enum class BufferType {
    ForwardDuration
}
