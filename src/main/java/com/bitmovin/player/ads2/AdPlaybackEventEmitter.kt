/*
 * Turns ad playback into player events, using the adStarted flag to pair starts with finishes:
 * startAd emits the break and ad start events and sets the flag, quartiles pass only while it is
 * set, and finishAd emits the ad and break end events once, then clears it.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.time.LowLatencyController

internal class AdPlaybackEventEmitter(
    private val adPlayer: Player,
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: LowLatencyController,
) : AdPlaybackListener {

    /**
     * Read and written only inside synchronized methods; after one startAd, calling finishAd twice
     * emits the finish events only the first time.
     */
    private var adStarted = false

    @Synchronized
    override fun onAdQuartile(quartile: AdQuartile) {
        super.onAdQuartile(quartile)
        if (!adStarted) return
        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    @Synchronized
    fun startAd(scheduledAdItem: AdItemController) {

        val duration: Double = timeService.duration
        val position: String = scheduledAdItem.adItem.position

        // The break start is emitted before the ad start, and finishAd mirrors this by ending the
        // ad before the break.
        eventEmitter.emit(PlayerEvent.AdBreakStarted(scheduledAdItem.adBreak))
        eventEmitter.emit(
            PlayerEvent.AdStarted(
                AdSourceType.Progressive,
                scheduledAdItem.ad?.clickThroughUrl,
                0,
                adPlayer.duration,
                scheduledAdItem.resolveAdTime(duration),
                position,
                0.0,
                scheduledAdItem.ad,
            ),
        )

        adStarted = true
    }

    @Synchronized
    fun finishAd(scheduledAdItem: AdItemController) {
        if (!adStarted) return
        eventEmitter.emit(PlayerEvent.AdFinished(scheduledAdItem.ad))
        eventEmitter.emit(PlayerEvent.AdBreakFinished(scheduledAdItem.adBreak))
        adStarted = false
    }
}
