/*
 * Reports the loading lifecycle of one source. Engine callbacks dispatch Loading or Loaded states
 * for the source id to the store and emit the matching Load or Loaded event, with the source
 * looked up by id. A prepared flag follows prepare and release, and queued callbacks run on
 * prepare.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore3

class SourceLoader(
    private val sourceId: String,
    private val eventEmitter: SourceEmitter,
    private val store: SourceStore3,
    private val sourceProvider: SourceStore
) : PlaybackLifecycleListener {
    private val pendingCallbacks: MutableList<() -> Unit>
    private var prepared: Boolean = false
    override fun onStarted() {
        store.dispatch(PlayerAction.SourceLoadingStateAction(sourceId, LoadingState.Loading))
        eventEmitter.emit(SourceEvent.Load(sourceProvider.getSourceById(sourceId)))
    }

    /**
     * Runs the queued callbacks first, then marks the source Loaded. The lock is the instance,
     * which is shared with onReleased.
     */
    @Synchronized
    override fun onPrepared() {
        prepared = true
        for (callback in pendingCallbacks) {
            callback.invoke()
        }
        store.dispatch(PlayerAction.SourceLoadingStateAction(sourceId, LoadingState.Loaded))
        eventEmitter.emit(SourceEvent.Loaded(sourceProvider.getSourceById(sourceId)))
    }

    @Synchronized
    override fun onReleased() {
        prepared = false
    }

    init {
        pendingCallbacks = ArrayList()
    }
}
