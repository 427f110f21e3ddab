/*
 * Maps ad tracking callbacks onto player events; onAdTimeUpdate emits Playing only between an
 * onAdPause call and the next onSourceConfig call.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.events.PlayerEventEmitter

internal class ContentPlaybackEventEmitter(
    private val eventEmitter: PlayerEventEmitter,
) : AdTrackingListener {

    /**
     * Set by onAdPause and cleared by onSourceConfig; it starts false, so time updates before any
     * onAdPause emit nothing.
     */
    private var contentPlaying = false

    override fun onAdSkippable(time: Double) {
        eventEmitter.emit(PlayerEvent.Paused(time))
    }

    override fun onAdPause(time: Double) {
        eventEmitter.emit(PlayerEvent.Play(time))
        contentPlaying = true
    }

    override fun onSourceConfig(sourceConfig: SourceConfig) {
        contentPlaying = false
    }

    override fun onAdProgress(time: Double, duration: Double) {
        eventEmitter.emit(PlayerEvent.TimeChanged(time))
    }

    override fun onAdTimeUpdate(time: Double) {
        if (contentPlaying) {
            eventEmitter.emit(PlayerEvent.Playing(time))
        }
    }
}
