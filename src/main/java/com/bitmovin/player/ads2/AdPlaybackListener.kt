/*
 * Callbacks for ad break, ad and content playback events. Every method defaults to doing nothing,
 * so an implementer overrides only the events it handles.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

internal interface AdPlaybackListener {
    fun onAdBreakStart() = Unit
    fun onAdQuartile(quartile: AdQuartile) = Unit
    fun onSourceConfig(sourceConfig: SourceConfig) = Unit
    fun onAdTimeUpdate(time: Double) = Unit
    /**
     * Gets the ad's duration along with the time, unlike onAdTimeUpdate.
     */
    fun onAdProgress(time: Double, duration: Double) = Unit
    fun onAdBreakEnd() = Unit
    fun onAdSkippable(time: Double) = Unit
    fun onAdStart() = Unit
    fun onAdPause(time: Double) = Unit
    fun onAdComplete() = Unit
    fun onAdSkipped() = Unit
    fun onContentComplete() = Unit
}
