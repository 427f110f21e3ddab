/*
 * Tracks ad playback as a three-state machine (None, AdBreak, Ad) and emits player ad events only
 * on the transitions it allows. An ad can be started early through requestAdStart, which works
 * only while idle and counts a pending start. A later resolveAdStart uses up that count instead of
 * starting the ad a second time. requestAdFinish and requestQuartile pass their calls on only
 * while a pending start is counted. The handlers they call act only in the Ad state. Every method
 * except onAdClicked synchronizes on the instance, so state and pendingCount change under one
 * lock.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.time.TimeService

internal open class AdEventTracker(
    private val eventEmitter: PlayerEventEmitter,
    private val timeService: TimeService,
) {

    private var state: AdState = AdState.None
    /**
     * Counts starts made by requestAdStart that no resolveAdStart has yet matched. While it is
     * above zero, requestAdFinish and requestQuartile pass their calls on.
     */
    private var pendingCount: Int = 0

    @Synchronized
    fun requestAdStart(
        adDuration: Double,
        skipTimeOffset: Double,
        scheduledAdItem: AdItemController?,
    ): Boolean = when (state) {
        // Only the idle state accepts an early start. In AdBreak or Ad the call returns false and
        // changes nothing.
        AdState.None -> {
            pendingCount++
            startAd(adDuration, skipTimeOffset, scheduledAdItem)
            true
        }
        else -> false
    }

    @Synchronized
    fun resolveAdStart(
        adDuration: Double,
        skipTimeOffset: Double,
        adItem: AdItemController?,
    ) {
        when {
            // A start already made early is not repeated. For example, after one requestAdStart
            // the count is 1, so the next resolveAdStart only lowers it to 0 and emits no second
            // AdStarted.
            pendingCount > 0 -> pendingCount--
            else -> startAd(adDuration, skipTimeOffset, adItem)
        }
    }

    @Synchronized
    fun onAdBreakStarted(adBreak: AdBreak?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    @Synchronized
    fun onAdBreakFinished(adBreak: AdBreak?) {
        // If no break has started, the finish emits nothing. A repeated finish emits only once.
        if (state == AdState.None) return
        state = AdState.None
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak))
    }

    fun onAdClicked(clickThroughUrl: String?) {
        eventEmitter.emit(PlayerEvent.AdClicked(clickThroughUrl))
    }

    @Synchronized
    fun requestAdFinish(scheduledAdItem: AdItemController?): Boolean = when {
        pendingCount == 0 -> false
        else -> {
            onAdFinished(scheduledAdItem)
            true
        }
    }

    @Synchronized
    fun onAdFinished(adItem: AdItemController?) {
        // Only an ad in progress can finish. The state falls back to AdBreak, so the next startAd
        // does not emit AdBreakStarted again.
        if (state != AdState.Ad) return
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdFinished(adItem?.ad))
    }

    @Synchronized
    fun onAdError(
        errorEvent: PlayerEvent.AdError,
    ) {
        state = AdState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    @Synchronized
    fun onAdSkipped(adItem: AdItemController?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdSkipped(adItem?.ad))
    }

    @Synchronized
    fun requestQuartile(quartile: AdQuartile): Boolean = when {
        pendingCount == 0 -> false
        else -> {
            onQuartile(quartile)
            true
        }
    }

    @Synchronized
    fun onQuartile(quartile: AdQuartile) {
        if (state != AdState.Ad) return
        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    private fun startAd(
        adDuration: Double,
        skipTimeOffset: Double,
        adItem: AdItemController?,
    ) {
        when (state) {
            // AdBreakStarted is emitted only for the first ad of a break. Later ads in the same
            // break go straight to Ad.
            AdState.None -> onAdBreakStarted(adItem?.adBreak)
            AdState.AdBreak -> {}
            AdState.Ad -> {}
        }
        state = AdState.Ad

        // With no ad item the state still becomes Ad, but no AdStarted is emitted.
        adItem ?: return

        // A content duration of -1.0 is treated as 0.0 before the ad item resolves its time
        // offset.
        val timeOffset = adItem.resolveAdTime(timeService.duration.takeIf { it != -1.0 } ?: 0.0)
        val pos = adItem.adItem.position
        eventEmitter.emit(
            PlayerEvent.AdStarted(AdSourceType.Ima, null, 0, adDuration, timeOffset, pos, skipTimeOffset, adItem.ad)
        )
    }

    enum class AdState {
        None,
        AdBreak,
        Ad,
    }
}
