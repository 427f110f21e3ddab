/*
 * Holds the selected video quality and a connection flag, and emits VideoQualityChanged source
 * events. Construction launches two coroutines in a main scope. One feeds connection states to
 * ConnectionStateCollector, and the other feeds quality updates to VideoQualityCollector. Both
 * collectors read and write this object's state. dispose cancels the scope, which stops both
 * collections.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.StateStore
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SelectedVideoQualityProcessor(
    private val sourceStore: StateStore,
    private val eventEmitter: SourceEmitter,
    internal val trackSelector: BitmovinTrackSelector,
    scopeProvider: CoroutineScopeProvider,
) : Disposable {

    private val scope: CoroutineScope =
        scopeProvider.createMainScope()

    internal var selectedQuality: VideoQuality =
        VideoQualityDefaults.DEFAULT_QUALITY

    /**
     * The quality collector clears this on its next change, so that change is reported as starting
     * from the default quality.
     */
    internal var connected = false

    init {
        scope.launch {
            sourceStore.player.connection.connectionStates.collect(
                ConnectionStateCollector(this@SelectedVideoQualityProcessor)
            )
        }
        scope.launch {
            sourceStore.state.video.videoQualityFlow.collect(
                VideoQualityCollector(this@SelectedVideoQualityProcessor)
            )
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    internal fun notifyQualityChanged(
        oldValue: VideoQuality,
        newValue: VideoQuality
    ) {
        // Equal qualities emit nothing, so a default-to-default change is dropped.
        if (newValue != oldValue) {
            eventEmitter.emitSourceEvent(
                SourceEvent.VideoQualityChanged(oldValue, newValue)
            )
        }
    }
}
