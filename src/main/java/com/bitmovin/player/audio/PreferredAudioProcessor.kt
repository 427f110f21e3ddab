/*
 * Re-runs track selection whenever the preferred audio track or the preferred audio quality in the
 * source state changes. A main scope created at construction collects both values combined, and
 * each combined emission invalidates the track selector's selection. Disposing cancels that scope,
 * which stops the collection.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.SourceStore
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Invalidates the track selector's selection when preferred audio track or audio quality change.
 */
internal class PreferredAudioProcessor(
    private val store: SourceStore,
    private val trackSelector: BitmovinTrackSelector,
    scopeProvider: CoroutineScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            // The combined value is discarded, since only the fact that either preference emitted
            // matters here.
            combine(
                store.state.preferredAudioTrack.asFlow(),
                store.state.preferredAudioQuality.asFlow(),
            ) { _, _ -> }
                .collect {
                    trackSelector.invalidateSelection()
                }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
