/*
 * Routes ad playback across several players keyed by source type. loadAd goes only to the player
 * for the item's type, while play, pause, skip and release go to every player, whichever one
 * loaded the ad.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

internal class CompositeAdPlayer(
    private val players: Map<AdSourceType, AdPlaybackController>,
    private val eventEmitter: PlayerEventEmitter,
) : AdPlaybackController {

    /**
     * This is true if any player reports an ad, and false for an empty map.
     */
    override fun isAd(): Boolean {
        return players.values.any { it.isAd() }
    }

    override fun loadAd(scheduledAdItem: AdItemController) {
        val adType = scheduledAdItem.adSourceType
        val player = players[adType]
        // A missing type emits a warning and returns, leaving the item's state unchanged.
        if (player == null) {
            val message = "No ad player registered for ad type $adType."
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdvertisingGeneral,
                    message,
                ),
            )
            adPlayerLogger.a(message)
            return
        }
        player.loadAd(scheduledAdItem)
    }

    override fun play() = players.values.forEach { it.play() }

    override fun pause() = players.values.forEach { it.pause() }

    override fun skip() = players.values.forEach { it.skip() }

    override fun release() = players.values.forEach { it.release() }
}
