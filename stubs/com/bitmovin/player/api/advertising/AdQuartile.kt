// Stands in for the video player SDK's ad quartiles (not served by any registry).
package com.bitmovin.player.api.advertising

/**
 * How far an ad has played.
 */
enum class AdQuartile {
    FirstQuartile,
    MidPoint,
    ThirdQuartile
}
