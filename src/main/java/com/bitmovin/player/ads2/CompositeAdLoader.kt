/*
 * Sends each scheduled ad item to the loader registered for the item's source type, and handles
 * load failures by trying the item's next source. At construction every loader gets the internal
 * loadListener, so all loader errors pass through it. Only when an item has no further sources is
 * the error given to the outer listener set by onAdBreakChanged. release releases the loaders and
 * drops that listener.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

internal class CompositeAdLoader(
    private val loaders: Map<AdSourceType, AdSchedulerListener>,
    private val eventEmitter: PlayerEventEmitter,
) : AdSchedulerListener {

    /**
     * This is null until onAdBreakChanged runs and again after release; errors that arrive then
     * reach no one.
     */
    private var listener: AdErrorListener? = null

    private val loadListener = object : AdErrorListener {
        override fun onAdError(
            adItem: AdItemController?,
            code: Int,
            message: String?,
            adConfig: AdConfig?
        ) {
            // A null item makes advanceSource yield null, which counts as false. Because also runs
            // on the null result, the outer listener is still called with a null item.
            when {
                // Try next tag if available
                adItem?.advanceSource() ?: false ->
                    "Failed to load ad, try waterfalling: ${adItem?.adTag}"
                        .also { message ->
                            eventEmitter.emit(
                                PlayerEvent.Warning(
                                    PlayerWarningCode.AdvertisingGeneral,
                                    message,
                                ),
                            )
                            logger.a(message)
                        }
                        .also { adItem?.setState(AdPlayerState.NOT_LOADED) }
                        .also { onAdItemScheduled(adItem ?: return) }
                else -> adItem?.setState(AdPlayerState.ERROR)
                    .also { listener?.onAdError(adItem, code, message, adConfig) }
            }
        }
    }

    init {
        // This runs once at construction, before any item can be scheduled, so no loader reports
        // errors straight to the outer listener.
        loaders.values.forEach { loader -> loader.onAdBreakChanged(loadListener) }
    }

    /**
     * This stores the outer listener only; the loaders keep reporting to loadListener.
     */
    override fun onAdBreakChanged(listener: AdErrorListener) {
        this.listener = listener
    }

    override fun onAdItemScheduled(scheduledAdItem: AdItemController) {
        val adType = scheduledAdItem.adSourceType
        val loader = loaders[adType]
        // With no loader for the type, the item's state is left unchanged and the outer error
        // listener is not called; only a warning is emitted.
        if (loader == null) {
            val message = "No ad loader registered for ad type ${scheduledAdItem.adSourceType}"
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.AdvertisingGeneral,
                    message,
                ),
            )
            logger.a(message)
            return
        }
        loader.onAdItemScheduled(scheduledAdItem)
    }

    override fun release() {
        loaders.values.forEach { it.release() }
        listener = null
    }
}
