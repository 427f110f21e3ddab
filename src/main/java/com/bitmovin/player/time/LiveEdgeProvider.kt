/*
 * Derives live timing values, in seconds, from the active source's LiveWindowInformation and the
 * engine position. On each change of active source id it cancels the previous window watcher,
 * clears the capture and captures the new source's first live window. getSlidingLiveEdge then
 * advances that captured edge by elapsed clock time. Every getter returns 0.0 when the active
 * window is not live.
 */
package com.bitmovin.player.time

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.scope.Clock
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.currentPlaybackTime
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2
import com.bitmovin.player.state.collectActiveSourceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class LiveEdgeProvider(
    private val store: PlaybackStateStore,
    private val exoPlayer: PlayerEngine,
    private val timeProvider: Clock,
    scopeProvider: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
) : LiveTimeInfo {

    /**
     * Both watchers run in this scope, so cancelling it in dispose stops them together.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Snapshot of the active source's first live window. It is null until one arrives and after
     * each source switch.
     */
    private var window: LiveEdgeCapture? = null

    init {
        // Job observing the window of the currently active source
        var windowJob: Job? = null
        scope.launch {
            store.playbackState.collectActiveSourceId { id ->
                windowJob?.cancel()
                // Clearing before relaunching keeps the old source's capture from being applied to
                // the new source's window.
                window = null
                windowJob = scope.launch {
                    observeWindow(store.requireState(SourceStore2::class, id))
                }
            }
        }
    }

    override val maxTimeShift: Double
        get() {
            // When time shifting is disabled this becomes null, so the getter returns 0.0.
            val currentWindow = currentWindow
                ?.takeIf {
                    playerConfig.playbackConfig.isTimeShiftEnabled
                }

            // The time shift is the negated suggested edge, kept only if it is at most
            // minTimeShiftBufferDepth. For example, an edge at 30 s gives -30.0, which becomes 0.0
            // when the minimum is -40.
            return currentWindow
                ?.let {
                    (-it.suggestedLiveEdgeInWindow)
                        .toSecondsDouble()
                        .takeIf { timeShift ->
                            timeShift <= playerConfig.liveConfig.minTimeShiftBufferDepth
                        }
                }
                ?: 0.0
        }

    override val liveOffset: Double
        get() {
            return currentWindow
                ?.let { window ->
                    val position = exoPlayer.currentPosition
                    // A negative result means behind the edge. For example, position 50 s with
                    // edge 60 s gives -10.0.
                    val liveEdge = getSlidingLiveEdge(window)
                    (position - liveEdge).toSecondsDouble()
                }
                ?: 0.0
        }

    override val liveEdgeTime: Double
        get() {
            return currentWindow
                ?.let { window ->
                    getSlidingLiveEdge(window).toSecondsDouble()
                }
                ?: 0.0
        }

    override fun dispose() {
        scope.cancel()
    }

    private val currentWindow: LiveWindowInformation?
        get() {
            // Reads the active source's current window directly rather than the captured snapshot.
            return store.playbackState.sourceIds.value
                .let { id ->
                    store.requireState(SourceStore2::class, id)
                }
                .windowInformation
                .value
                .let {
                    it as? LiveWindowInformation
                }
        }

    private fun getSlidingLiveEdge(window: LiveWindowInformation): Long {
        // Without a capture, the window's own suggested edge is used unchanged.
        val capture = this.window
            ?: return window.suggestedLiveEdgeInWindow

        // The edge moves with the clock. For example, a captured position of 100 with timestamp
        // 10, now 25 and window start 40 gives 100 + 15 - 40 = 75.
        val elapsedSinceCapture = timeProvider.currentPlaybackTime(window.localSessionStartTime) -
            capture.captureTimestamp

        return capture.defaultPositionInSession + elapsedSinceCapture - window.windowStartInSession()
    }

    /**
     * Passes on only LiveWindowInformation values and drops the others without ending the flow.
     */
    private class WindowFlow(
        private val flow: Flow<WindowInformation>,
    ) : Flow<LiveWindowInformation> {

        override suspend fun collect(collector: FlowCollector<LiveWindowInformation>) {
            flow.collect(FilteredCollector(collector))
        }

        private class FilteredCollector<T>(
            private val collector: FlowCollector<LiveWindowInformation>,
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                if (value is LiveWindowInformation) {
                    collector.emit(value)
                }
            }
        }
    }

    private suspend fun observeWindow(store: SourceStore2) {
        val validFlow = WindowFlow(store.windowInformation.flow)

        // Only the first live window is captured. Later updates are ignored until the active
        // source changes.
        validFlow.take(1).collect {
            this.window = LiveEdgeCapture.create(it)
        }
    }
}
