package com.bitmovin.player.time

import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.playback.PlayheadPosition
import com.bitmovin.player.playback.SeekOrigin
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2

/**
 * Translates seek requests into playhead mode changes in the store.
 */
internal class SeekController(
    private val store: PlaybackStateStore,
) : PlaybackListener {

    /**
     * The id of the current source.
     */
    private val currentSourceId: String get() = store.playbackState.currentSourceId.value

    /**
     * The window information for a player source from the state store.
     * @return window information for the provided source id or `null` if there is none.
     */
    private fun getWindowInformation(sourceId: String): WindowInformation? {
        return store.requireState<SourceStore2>(sourceId)
            .windowInformation
            .value
    }

    /**
     * Dispatches a seek to [position] in the source [to], unless [to] is the current source and its window
     * information suppresses it.
     */
    override fun onUpdate(
        to: PlayerSource,
        position: Double,
        isPublicSeek: Boolean,
    ) {
        // Read before dispatching, so that the seek's origin names the source being left.
        val previousSourceId = currentSourceId

        // Seeks to another source are always dispatched. A same-source seek is dropped only when
        // the window explicitly suppresses playhead events. Missing window information or a false
        // result still dispatches.
        if (previousSourceId != to.id ||
            getWindowInformation(to.id)?.suppressesPlayaheadEvents() != true
        ) {
            // Negative targets are clamped to 0. isPublicSeek chooses the origin, which controls
            // whether events are emitted later.
            store.dispatch(
                PlaybackAction.SetPlayheadModeAction(
                    PlayheadChange.Seek(
                        from = PlayheadPosition(
                            sourceId = previousSourceId,
                            position = store.playbackState.playheadPosition.value,
                        ),
                        to = PlayheadPosition(
                            sourceId = to.id,
                            position = position.coerceAtLeast(0.0),
                        ),
                        origin = if (isPublicSeek) SeekOrigin.Public else SeekOrigin.Internal,
                    ),
                ),
            )
        }
    }
}
