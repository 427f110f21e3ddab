/*
 * Attaches the external subtitle track controller to whichever subtitle track is selected in the
 * active source and detaches it from the previously selected track. An outer coroutine follows the
 * active source id. For each new id it restarts an inner collector on that source's selected
 * subtitle track, which moves the delegate between tracks that use a DelegatingCueController.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ExternallyControlledSubtitleHandler(
    store: PlaybackStateStore,
    scopeProvider: CoroutineScopeProvider,
    subtitleTrackController: SubtitleTrackController,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private var job: Job? = null
    /**
     * This is not reset when the source changes, so the first track seen for a new source also
     * detaches the old source's track.
     */
    private var selectedTrack: SubtitleTrack? = null

    init {
        scope.launch {
            store.playbackState.activeSourceId.flow.collect { sourceId ->
                job?.cancel()
                job = scope.launch {
                    store.getState(SourceStore2::class, sourceId).selectedSubtitleTrack.flow.collect { subtitleTrack ->
                        // Move the external controller from the previously selected track to the new one
                        (selectedTrack?.controller as? DelegatingCueController)?.setDelegate(null)
                        (subtitleTrack?.controller as? DelegatingCueController)?.setDelegate(subtitleTrackController)
                        selectedTrack = subtitleTrack
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
