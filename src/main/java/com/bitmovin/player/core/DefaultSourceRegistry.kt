/*
 * Keeps the player's source list and a component per source, wiring each source's errors and
 * lifecycle into the player emitter and the playback store. addListener must run once before
 * anything else, and it seeds the list from the playlist config. Insertion attaches an error
 * listener, builds the component and emits SourceAdded. Removal undoes that, clears the source's
 * store state and emits Unloaded and SourceRemoved.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.SourceAttachmentChecks.ensureNotAttached
import com.bitmovin.player.di2.Playlist
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playlist.getPlaylistSources
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore2

class DefaultSourceRegistry(
    private val eventEmitter: PlayerEventEmitter,
    private val store: PlaybackStateStore,
    private val playlistConfig: PlaylistConfig,
) : SourceManager {
    /**
     * Reassigned to a new list on each change, never mutated in place.
     */
    override var sources: List<PlayerSource> = emptyList()
        private set

    private lateinit var playbackSessionComponent: Playlist
    private val sourceComponents = mutableMapOf<String, SourceBundle>()
    private val errorListeners = mutableMapOf<String, (SourceEvent.Error) -> Unit>()

    private val isInitialized: Boolean
        get() = ::playbackSessionComponent.isInitialized

    private fun attachErrorListener(source: PlayerSource) {
        val errorListener = createErrorListener(source)
        errorListeners[source.id] = errorListener
        source.eventBus.on(SourceEvent.Error::class, errorListener)
    }

    private fun detachErrorListener(source: PlayerSource) {
        val errorListener = errorListeners.remove(source.id)
        errorListener?.let { source.eventBus.off(it) }
    }

    /**
     * Forwards a source's error to the player emitter only while that source is not the active
     * one.
     */
    private fun createErrorListener(source: PlayerSource): (SourceEvent.Error) -> Unit = { event: SourceEvent.Error ->
        if (!source.isActive) {
            eventEmitter.emit(event)
        }
    }

    override fun addListener(playbackSessionComponent: Playlist) {
        check(!isInitialized) { "Source registry is already initialized" }
        this.playbackSessionComponent = playbackSessionComponent

        val playlistSources = getPlaylistSources(playlistConfig)

        for (source in playlistSources) {
            // lastIndex + 1 is the current size, so playlist order is kept; an empty list gives -1
            // + 1 = 0.
            insertSource(source, sources.lastIndex + 1, true)
        }
    }

    override fun addSourceAt(source: PlayerSource, index: Int) =
        insertSource(source, index, false)

    private fun insertSource(
        source: PlayerSource,
        index: Int,
        updateStore: Boolean,
    ) {
        check(isInitialized) { "Source registry is not initialized" }
        source.ensureNotAttached()

        attachErrorListener(source)
        val mSources = sources.toMutableList()
        // The index must lie in 0..size or add throws IndexOutOfBoundsException; for example,
        // inserting C at 1 into [A, B] gives [A, C, B].
        mSources.add(index, source)
        sources = mSources.toList()

        // Sources from the initial playlist config are not dispatched to the store
        if (!updateStore) {
            val action = PlaybackAction.AddSourceIdAction(source.id, index)
            store.dispatch(action)
        }

        val sourceComponent = playbackSessionComponent.sourceFactory
            .create(source.id, source.eventBus)
            .build()
        source.setCallback(sourceComponent)

        sourceComponents[source.id] = sourceComponent
        eventEmitter.emit(PlayerEvent.SourceAdded(source, index))
    }

    override fun addSource(source: PlayerSource) {
        check(isInitialized) { "Source registry is not initialized" }

        // Removing a source that is not in the list does nothing.
        if (!sources.contains(source))
            return

        detachErrorListener(source)
        val sourceComponent = sourceComponents.remove(source.id)
        sourceComponent?.dispose()

        // These are read before the store updates and the reset below, so the events reflect the
        // source's state at the moment of removal.
        val wasActive = source.isActive
        val wasLoadingState = source.loadingState
        val sourceIndex = sources.indexOf(source)

        store.dispatch(PlayerAction.SourceLoadingStateAction(source.id, LoadingState.Unloaded))
        store.dispatch(PlaybackAction.RemoveSourceIdAction(source.id))
        store.removeState(SourceStore2::class, source.id)
        sources -= source
        source.reset()

        // A source that was already Unloaded gets no Unloaded event; otherwise its own bus always
        // gets one, and the player emitter gets one only if it was the active source.
        if (wasLoadingState != LoadingState.Unloaded) {
            val unloadedEvent = SourceEvent.Unloaded()
            source.eventBus.emit(unloadedEvent)
            if (wasActive) {
                eventEmitter.emit(unloadedEvent)
            }
        }

        eventEmitter.emit(PlayerEvent.SourceRemoved(source, sourceIndex))
    }

    /**
     * forEach runs over the list read at the start; each removal assigns a new list to sources, so
     * the iteration is not disturbed.
     */
    override fun dispose() = sources.forEach { source ->
        addSource(source)
    }
}
