// Stands in for the video player SDK's timeline reference points (not served by any registry).
package com.bitmovin.player.api.source

enum class TimelineReferencePoint {
    Start,
    End
}
