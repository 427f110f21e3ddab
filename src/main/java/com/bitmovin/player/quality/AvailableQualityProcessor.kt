package com.bitmovin.player.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.connection.isDetached
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.Store
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Tracks the [VideoQuality]s available for the currently selected source and emits
 * corresponding events whenever they change.
 *
 * @param scopeProvider the scope provider to use for creating the coroutine scope
 * @param store the store providing the source, video quality and connection state
 * @param eventEmitter the emitter used for the video quality events
 */
internal class AvailableQualityProcessor(
    scopeProvider: CoroutineScopeProvider,
    store: Store,
    eventEmitter: SourceEmitter
) : Disposable {
    private var qualities: List<VideoQuality> = emptyList()
    private var exoPlayerRegistered: Boolean = false
    /**
     * Values are collected one at a time in this scope, so qualities and exoPlayerRegistered have
     * a single writer.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * Collects changes to the source state, the video quality state and the connection state,
     * and emits corresponding [SourceEvent.VideoQualityAdded], [SourceEvent.VideoQualityRemoved]
     * and [SourceEvent.VideoQualitiesChanged] events.
     */
    init {
        scope.launch {
            val sourceState = store.state.sourceState.stateFlow
            val videoQualities = store.state.videoQualityState.stateFlow
            val connectionState = store.exoPlayer.connectionState.stateFlow

            // combine emits once every input has a value, and again on any change, pairing the
            // latest value of each.
            combine(
                sourceState,
                videoQualities,
                connectionState.toBooleanFlow()
            ) { selectedSource, videoQualities, detached ->
                val enabledQualities = videoQualities.entries
                    .firstOrNull { (source, _) -> source.matchesIdentifier(selectedSource) }
                    ?.value

                enabledQualities to detached
            }
            .collect(QualityChangeCollector(eventEmitter))
        }
    }

    /**
     * Cancels the coroutine scope.
     */
    override fun dispose() {
        // Stops the collection, so no quality events are emitted after dispose.
        scope.cancel()
    }

    /**
     * An internal class that collects video quality changes and emits corresponding events with [emitter].
     */
    private inner class QualityChangeCollector(
        private val emitter: SourceEmitter
    ) : FlowCollector<Pair<List<VideoQuality>?, Boolean>> {
        override suspend fun emit(value: Pair<List<VideoQuality>?, Boolean>) {
            handleQualities(value)
        }

        private suspend fun handleQualities(value: Pair<List<VideoQuality>?, Boolean>) {
            val (qualitiesState, detached) = value

            // No qualities count as available while detached; the previous state decides the old list
            val oldAvailableQualities = if (!exoPlayerRegistered) emptyList() else qualities
            val newAvailableQualities = if (detached) emptyList() else qualitiesState ?: emptyList()

            // State is stored before the equality check so it stays current even when no events
            // are sent.
            qualities = newAvailableQualities
            exoPlayerRegistered = !detached

            // Equal lists, including two empty ones, send no events.
            if (oldAvailableQualities == newAvailableQualities) return

            // Removals go out before additions, and VideoQualitiesChanged comes last with the
            // whole old and new lists. Example: old [a, b] and new [b, c] give Removed(a),
            // Added(c), then Changed.
            val removedQualities = oldAvailableQualities.filter { !newAvailableQualities.contains(it) }
            for (videoQuality in removedQualities) {
                emitter.emit(SourceEvent.VideoQualityRemoved(videoQuality))
            }
            val addedQualities = newAvailableQualities.filter { !oldAvailableQualities.contains(it) }
            for (videoQuality in addedQualities) {
                emitter.emit(SourceEvent.VideoQualityAdded(videoQuality))
            }
            emitter.emit(SourceEvent.VideoQualitiesChanged(oldAvailableQualities, newAvailableQualities))
        }
    }

    /**
     * Maps each [ConnectionState] of [upstream] to whether the player is detached.
     */
    internal class ToBooleanFlow(
        private val upstream: Flow<ConnectionState>
    ) : Flow<Boolean> {
        /**
         * true means detached; every upstream value is forwarded, and repeats are not filtered.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect { state ->
                collector.emit(state.isDetached())
            }
    }

    private fun StateFlow<ConnectionState>.toBooleanFlow(): Flow<Boolean> = ToBooleanFlow(this)
}
