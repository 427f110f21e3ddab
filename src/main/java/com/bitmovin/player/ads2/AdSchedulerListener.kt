/*
 * Receives scheduled ad items and ad break changes, and can be released.
 */
package com.bitmovin.player.ads2

internal interface AdSchedulerListener {
    fun onAdItemScheduled(adItem: AdItemController)
    fun onAdBreakChanged(adBreak: AdErrorListener?)
    fun release()
}
