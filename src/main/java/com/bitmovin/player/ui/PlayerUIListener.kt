package com.bitmovin.player.ui

/**
 * Interface for listening to the player UI state.
 */
interface PlayerUIListener {
    /**
     * Receives the head and bottom sizes as doubles; units are not fixed here.
     */
    fun setUiSizes(head: Double, bottom: Double)
    fun uiReady()
}
