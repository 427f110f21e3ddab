package com.bitmovin.player.ads2

/**
 * Listen to ad state changes of AdItemControllers
 */
internal interface AdStateListener {
    /**
     * Triggered when the ad state of an AdItemController changes
     */
    fun onAdStateChanged(
        adItemController: AdItemController,
        state: AdPlayerState,
    )
}
