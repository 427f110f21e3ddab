/*
 * Forwards ad item and playback callbacks to an AdEventTracker and an AdManager2, keeping the most
 * recently scheduled item to act on.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

internal class AdPlayerBridge(
    private val adPlayer: AdManager2,
    private val bitmovinVideoAdPlayer: PlayerWrapper,
    private val adEventSender: AdEventTracker,
) : AdItemListener, AdPlaybackListener {

    /**
     * Replaced on every onAdItemScheduled call, possibly with null; while it is null, onAdBreakEnd
     * and onSourceConfig do nothing, but onAdSkipped still passes null to requestAdFinish.
     */
    private var scheduledAdItem: AdItemController? = null

    override fun onAdSkipped() {
        if (adEventSender.requestAdFinish(scheduledAdItem)) {
            adPlayer.finishAdBreak()
        }
    }

    override fun onAdBreakEnd() {
        scheduledAdItem?.let { scheduledAdItem ->
            if (adEventSender.requestAdStart(bitmovinVideoAdPlayer.duration, -1.0, scheduledAdItem)) {
                adPlayer.requestContentPause()
            }
        }
    }

    override fun onAdQuartile(quartile: AdQuartile) {
        adEventSender.requestQuartile(quartile)
    }

    override fun onSourceConfig(sourceConfig: SourceConfig) {
        scheduledAdItem?.setSourceConfig(sourceConfig)
    }

    override fun onAdItemScheduled(scheduledAdItem: AdItemController?) {
        this.scheduledAdItem = scheduledAdItem
    }
}
