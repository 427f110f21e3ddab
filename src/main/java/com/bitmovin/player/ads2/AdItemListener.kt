package com.bitmovin.player.ads2

/**
 * Implementations receive each ad item controller once it has been scheduled.
 */
internal interface AdItemListener {
    /**
     * Called with a scheduled ad item.
     */
    fun onAdItemScheduled(adItemController: AdItemController)
}
