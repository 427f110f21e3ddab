/*
 * Throttles TimeChanged events from the playback-time flow. Values that arrive while
 * playheadChange is not None are dropped, and the rest emit only when far enough from the last
 * emitted time. The interval is read from the tweaks config once, at construction, and raised to
 * the floor in toTimeChangedInterval.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class TimeChangedEventEmittingService(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    playerConfig: PlayerConfig,
    private val eventEmitter: PlayerEventEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private val timeChangedInterval = playerConfig.tweaksConfig.timeChangedInterval.toTimeChangedInterval()
    /**
     * Updated only when an event is emitted, so small steps add up until together they reach the
     * interval.
     */
    private var lastTime: Double = 0.0

    init {
        scope.launch {
            store.playbackState.playbackTime.flow.collect { time ->
                if (store.playbackState.playheadChange.value == PlayheadChange.None) {
                    updateTime(time)
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateTime(time: Double) {
        val diff = time - lastTime
        // abs lets backward jumps emit too. Example with an interval of 1.0: times 0.4, 0.8 and
        // 1.1 emit only at 1.1, and a later 0.05 emits again.
        if (abs(diff) >= timeChangedInterval) {
            lastTime = time
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
        }
    }
}
