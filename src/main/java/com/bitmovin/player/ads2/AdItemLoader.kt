/*
 * Prepares each scheduled ad item in one synchronized pass: it marks the item loading, gives it a
 * config with the item's replaceContentDuration, routes its player errors to the current
 * AdErrorListener, then marks it loaded.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent

class AdItemLoader : AdSchedulerListener {

    /**
     * Set by onAdBreakChanged; the error callback reads this field when an error fires, so errors
     * reach whichever listener is current then, and are dropped while it is null.
     */
    private var listener: AdErrorListener? = null

    @Synchronized
    override fun onAdItemScheduled(scheduledAdItem: AdItemController) {

        scheduledAdItem.setState(AdPlayerState.LOADING)

        scheduledAdItem.setAdConfig(
            DefaultAdConfig(
                replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
            ),
        )

        scheduledAdItem.addErrorListener(
            EventListener<PlayerEvent.Error> { event ->
                listener?.onAdError(
                    scheduledAdItem = scheduledAdItem,
                    errorCode = event.code.value,
                    message = event.message,
                    adConfig = scheduledAdItem.adConfig,
                )
            },
        )

        scheduledAdItem.setState(AdPlayerState.LOADED)
    }

    override fun release() {}

    override fun onAdBreakChanged(listener: AdErrorListener?) {
        this.listener = listener
    }
}
