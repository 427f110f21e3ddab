// Stands in for the video player SDK's source types (not served by any registry).
package com.bitmovin.player.api.source

enum class SourceType {
    Dash,
    Hls,
    Smooth,
    Progressive
}
