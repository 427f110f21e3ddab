package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdConfig

/**
 * Listen to ad errors that occur somewhere in the ads pipeline
 */
internal interface AdErrorListener {
    /**
     * Every argument except errorCode may be null; AdManager re-emits them unchanged as an AdError
     * event.
     */
    fun onAdError(
        adItemController: AdItemController?,
        errorCode: Int,
        message: String?,
        adConfig: AdConfig?,
    )
}
