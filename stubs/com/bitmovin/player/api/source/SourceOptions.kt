// Stands in for the video player SDK's source options (not served by any registry).
package com.bitmovin.player.api.source

/**
 * startOffset: seconds from the reference point at which playback starts.
 */
class SourceOptions(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null
)
