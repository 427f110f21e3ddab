package com.bitmovin.player.ads2

/**
 * Interface for handling ad items.
 */
internal interface AdItemHandler {

    /**
     * Handles the given ad item controller.
     *
     * @param adItemController The ad item controller to be handled.
     */
    fun handleAdItem(adItemController: AdItemController)

    /**
     * Release all the resources held.
     */
    fun release()
}
