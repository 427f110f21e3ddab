/*
 * Turns the engine's video input format into playback video quality state and reports each later
 * change of that state as a VideoPlaybackQualityChanged event. Format changes from the analytics
 * listener, and active source switches (using the engine's current video format), both dispatch
 * SetPlaybackVideoQualityAction to the store. A separate coroutine collects the quality from the
 * store and emits the event with the old and new values. Both collectors run in a scope created at
 * construction, and dispose removes the listener and cancels that scope.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.quality.toVideoQuality
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class PlaybackQualityTranslator(
    scopeProvider: CoroutineScopeProvider,
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: PlayerEngine,
) : Disposable {
    /**
     * Checked by the listener so that callbacks arriving after dispose are ignored.
     */
    private var isDisposed: Boolean = false
    private val scope = scopeProvider.createMainScope()

    // Last quality reported through VideoPlaybackQualityChanged
    private var currentVideoQuality: VideoQuality? = null

    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (isDisposed) {
                return
            }

            // We can only dispatch for the active period.
            if (eventTime.currentWindowIndex != eventTime.windowIndex) {
                return
            }

            // The source config comes from whichever source is active when the callback runs.
            val videoQuality = format.toVideoQuality(resolveSourceConfig())
            store.dispatch(PlaybackAction.SetPlaybackVideoQualityAction(videoQuality))
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        observeActiveSourceChanges()
        observeStoreForQualityChanges()
    }

    /**
     * drop(1) skips the first value of the quality flow, so the quality present at subscription
     * raises no event and only later changes do.
     */
    private fun observeStoreForQualityChanges() {
        scope.launch {
            store.playbackState
                .playbackVideoQuality()
                .changes()
                .drop(1)
                .collect(VideoQualityCollector())
        }
    }

    /**
     * Looks up the active source by its id on each call rather than caching it.
     */
    private fun resolveSourceConfig(): SourceConfig {
        val source = sourceProvider
            .getSourceById(store.playbackState.activeSource().value)
        return source.config
    }

    private fun observeActiveSourceChanges() {
        scope.launch {
            store.playbackState.activeSource().changes().collect(SourceChangeCollector())
        }
    }

    override fun dispose() {
        // Set before removing the listener so a callback already under way returns early.
        isDisposed = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }

    private inner class SourceChangeCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // With no video format yet, a source switch dispatches nothing.
            val currentVideoFormat = exoPlayer.videoFormat ?: return
            val videoQuality = currentVideoFormat.toVideoQuality(resolveSourceConfig())

            store.dispatch(
                PlaybackAction.SetPlaybackVideoQualityAction(
                    videoQuality,
                ),
            )
        }
    }

    private inner class VideoQualityCollector : FlowCollector<VideoQuality?> {
        /**
         * Emits the previous value before storing the new one, so the first event reports null as
         * the old quality.
         */
        override suspend fun emit(value: VideoQuality?) {
            eventEmitter.emit(
                PlayerEvent.VideoPlaybackQualityChanged(
                    currentVideoQuality,
                    value,
                ),
            )
            currentVideoQuality = value
        }
    }
}
