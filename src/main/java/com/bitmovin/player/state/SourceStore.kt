/*
 * Registers a source state and reads it back by its source id.
 */
package com.bitmovin.player.state

internal class SourceStore(private val store: PlaybackStateStore, sourceState: SourceState) :
    PlaybackStateStore by store, SourceStateHolder {
    /**
     * This runs before init, so a null id fails before anything is registered.
     */
    private val sourceId: String = requireNotNull(sourceState.sourceId) { "SourceState.id must not be null" }

    init {
        addState(sourceState)
    }

    override val state: SourceState get() = store.requireState(SourceState::class, sourceId)
}
