/*
 * Wraps a Player, delegating every Player call to it, and relays its player and source events to a
 * set of AdPlaybackListener callbacks. Handlers registered at construction forward each event to
 * all registered listeners. TimeChanged instead goes through an EventDispatcher, which reads the
 * listener set, current time and duration through property references. loadUrl starts a new load
 * and resets the flag that decides how the next Play event is reported.
 */
package com.bitmovin.player.ads

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.ads2.AdPlaybackListener

@Suppress("TooManyFunctions")
internal class PlayerWrapper(private val player: Player) : Player by player {

    /**
     * Each add or remove replaces this with a new set, so adding the same listener twice keeps
     * only one entry.
     */
    private var videoAdPlayerCallbacks: Set<AdPlaybackListener> = emptySet()
    /**
     * Bound property references let the dispatcher see the listener set in effect at each event,
     * not the one present at construction.
     */
    private val eventDispatcher =
        EventDispatcher(::videoAdPlayerCallbacks, ::currentTime, ::duration)
    /**
     * True until the first Play event after construction or after loadUrl.
     */
    private var firstPlay = true

    init {
        on(PlayerEvent.Error::class, ::onError)
        on(PlayerEvent.Paused::class, ::onPaused)
        on(PlayerEvent.Play::class, ::onPlay)
        on(PlayerEvent.Playing::class, ::onPlaying)
        on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        on(SourceEvent.Loaded::class, ::onSourceLoaded)
        on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }

    fun addVideoAdPlayerCallback(videoAdPlayerCallback: AdPlaybackListener) {
        videoAdPlayerCallbacks += videoAdPlayerCallback
    }

    fun removeVideoAdPlayerCallback(videoAdPlayerCallback: AdPlaybackListener) {
        videoAdPlayerCallbacks -= videoAdPlayerCallback
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        videoAdPlayerCallbacks.forEach { it.onAdTimeUpdate(event.time) }
    }

    private fun onPlay(event: PlayerEvent.Play) {
        videoAdPlayerCallbacks.forEach {
            // The first Play after a load is reported as onAdBreakEnd, and later Play events as
            // onAdPause with the event time.
            if (firstPlay) {
                it.onAdBreakEnd()
            } else {
                it.onAdPause(event.time)
            }
        }

        // Cleared only after the loop, so every listener sees the same branch for this event.
        firstPlay = false
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        videoAdPlayerCallbacks.forEach { it.onAdSkipped() }
    }

    private fun onSourceLoaded(event: SourceEvent.Loaded) {
        videoAdPlayerCallbacks.forEach { it.onAdComplete() }
    }

    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        eventDispatcher.onEvent(event)
    }

    private fun onError(event: PlayerEvent.Error) {
        notifyError()
    }

    private fun onPaused(event: PlayerEvent.Paused) {
        videoAdPlayerCallbacks.forEach { it.onAdSkippable(event.time) }
    }

    private fun notifyError() {
        videoAdPlayerCallbacks.forEach { it.onAdBreakStart() }
    }

    fun loadUrl(url: String) {
        // Falls back to a progressive source when the source type can't be derived from the URL
        val sourceConfig = try {
            SourceConfig.fromUrl(url)
        } catch (exception: IllegalArgumentException) {
            SourceConfig(url, SourceType.Progressive)
        }
        videoAdPlayerCallbacks.forEach { it.onSourceConfig(sourceConfig) }
        load(sourceConfig)
        // Set after load so the next Play event is reported as the first one again.
        firstPlay = true
    }

    fun notifyAdsReady() {
        videoAdPlayerCallbacks.forEach { it.onAdStart() }
    }

    fun notifyContentComplete() {
        videoAdPlayerCallbacks.forEach { it.onContentComplete() }
    }
}
