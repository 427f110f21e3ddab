// Stands in for the video player SDK's player events (not served by any registry).
package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.deficiency.PlayerErrorCode

/**
 * Events about playback and ads; the player sends them to the listeners registered with on().
 */
sealed class PlayerEvent : Event() {

    class Error(val code: PlayerErrorCode, val message: String) : PlayerEvent()

    class Ready : PlayerEvent()

    class Play(val time: Double) : PlayerEvent()

    class Paused(val time: Double) : PlayerEvent()

    class TimeChanged(val time: Double) : PlayerEvent()

    class Seeked : PlayerEvent()

    class StallStarted : PlayerEvent()

    class StallEnded : PlayerEvent()

    class PlaybackFinished : PlayerEvent()

    class RenderFirstFrame : PlayerEvent()

    /**
     * position is the schedule position of the ad item ("pre", "post" or a time).
     */
    class AdStarted(val position: String?) : PlayerEvent()

    class AdFinished : PlayerEvent()

    class AdQuartile(val quartile: com.bitmovin.player.api.advertising.AdQuartile) : PlayerEvent()

    class AdError(val adItem: AdItem?, val message: String?) : PlayerEvent()
}
