// Stands in for the video player SDK's media types (not served by any registry).
package com.bitmovin.player.api.media

enum class MediaType {
    Video
}
