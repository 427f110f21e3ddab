/*
 * Sits between a media period and its eventual callback, recording prepared and continue-loading
 * events that arrive before a callback is set and replaying them in setCallback. Forwarded events
 * report the wrapped period rather than the source argument.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.source.MediaPeriod

class DeferredCallbackMediaPeriod(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {
    private var prepared = false
    private var continueLoadingRequested = false
    private var callbackSet = false
    private var callback: MediaPeriod.Callback? = null

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true
        if (callbackSet) {
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    override fun onPrepared(source: MediaPeriod) {
        prepared = true
        if (callbackSet) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    /**
     * Replays prepared before continue-loading; the flags are never cleared, so a later
     * setCallback replays them again.
     */
    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback
        if (prepared) {
            this.callback!!.onPrepared(mediaPeriod)
        }
        if (continueLoadingRequested) {
            this.callback!!.onContinueLoadingRequested(mediaPeriod)
        }
        callbackSet = true
    }
}
