/*
 * Turns changes in the source's window flow into DurationChanged events. A coroutine on a scope
 * from createMainScope collects the window flow, and each window becomes a duration in seconds, or
 * -1.0 when there is none, checked against lastDuration. dispose cancels the scope, which ends
 * collection.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DurationProcessor (
    scopeProvider: CoroutineScopeProvider,
    private val sourceStore: SourceStore,
    private val eventEmitter: SourceEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * -1.0 marks no known duration, so the first real window stores a value but emits no event.
     */
    private var lastDuration = DurationHolder(-1.0, false)

    init {
        scope.launch {
            sourceStore.state.window.flow.collect(::updateLastKnownDuration)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateLastKnownDuration(windowInformation: WindowInformation?) {
        val duration = windowInformation?.duration?.toSecondsDouble() ?: -1.0
        val isLive = windowInformation?.isLive() == true

        // Only the number is compared: a window that switches its live flag but keeps its duration
        // leaves lastDuration, old flag included, as it was.
        if (lastDuration.duration == duration) {
            return
        }

        val oldDuration = lastDuration
        lastDuration = DurationHolder(duration, isLive)

        // Example: from a live window to a 120.0 VOD window emits DurationChanged(infinity,
        // 120.0); a live new window is stored but emits nothing.
        if (oldDuration.duration != -1.0 && !isLive) {
            val event = SourceEvent.DurationChanged(
                if (oldDuration.isLive) Double.POSITIVE_INFINITY else oldDuration.duration,
                duration,
            )
            eventEmitter.emit(event)
        }
    }
}
