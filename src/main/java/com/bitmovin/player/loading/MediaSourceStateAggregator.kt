/*
 * Turns player and media-source callbacks for one source ID into lifecycle notifications, track
 * reports and store actions. A Player.Listener registered at construction reports onPrepared once
 * the source's timeline window stops being a placeholder. When a period is created, the latest
 * subtitle formats are merged into its track groups, its CombinedPeriodId is resolved and the
 * tracks are forwarded. Track selections are mapped to a period key taken from the store.
 * Callbacks run in one main coroutine scope, and dispose cancels that scope after removing the
 * listener.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.buffer.AwaitableAction
import com.bitmovin.player.core.PlaybackLifecycleListener
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowBySourceId
import com.bitmovin.player.exo.requireWindowBySourceId
import com.bitmovin.player.quality2.AudioSelectionListener
import com.bitmovin.player.quality2.TrackSelectionCallback
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore3
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val exoPlayer: PlayerEngine,
    private val sourceStateListener: PlaybackLifecycleListener,
    private val mediaTrackTranslator: TrackSelectionCallback,
    private val bufferUpdateService: AwaitableAction,
    private val trackSelectionTranslator: AudioSelectionListener
) : PlayerMediaSourceListener {
    private val scope = scopeProvider.createMainScope("MediaSourceStateAggregator")
    private val eventListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Readiness is reported only once. After isReady turns true, or after release, later
            // timeline changes are ignored.
            if (isReady || isReleased) return

            // Timelines without a window for this source are skipped, and isReady stays false.
            val window = timeline.getWindowBySourceId(sourceId) ?: return

            isReady = !window.isPlaceholder

            if (isReady) {
                scope.launch {
                    sourceStateListener.onPrepared()
                }
            }
        }
    }
    private var isReleased: Boolean = false
    private var isReady: Boolean = false
    private var tracksReported: Boolean = false
    /**
     * Replaced on each onTracksChanged2 call and appended to the track groups of periods reported
     * afterwards.
     */
    private var subtitleFormats = emptyList<Format>()

    init {
        exoPlayer.addListener(eventListener)
    }

    override fun onSourceTimelineChanged(mediaSource: MediaSource, timeline: Timeline) {
    }

    override fun dispose() {
        exoPlayer.removeListener(eventListener)
        // Cancelling the scope drops launched coroutines that have not yet run, including pending
        // lifecycle notifications.
        scope.cancel()
    }

    override fun onSourcesUpdated() {
        scope.launch {
            bufferUpdateService.awaitReady()
        }
    }

    override fun onSourceReleased(mediaSource: MediaSource) {
        // Release also marks tracks as reported, so a reportTracks call that is still queued
        // cannot dispatch SourcePlaylistLoaded afterwards.
        tracksReported = true
        isReleased = true
        isReady = false
        scope.launch {
            sourceStateListener.onReleased()
        }
    }

    override fun onSourceCreated(mediaSource: MediaSource) {
        scope.launch {
            sourceStateListener.onStarted()
        }
    }

    override fun onPeriodCreated(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        if (isReleased) return
        scope.launch {
            // subtitleFormats is read when the coroutine runs, not when the period was created, so
            // a later onTracksChanged2 call can still affect this period.
            val trackGroups = filterTrackGroups(mediaPeriod.trackGroups, subtitleFormats)
            reportTracks(initialPeriodUid, trackGroups, exoPlayer.currentTimeline)
        }
    }

    override fun onTracksChanged2(subtitleFormats: List<Format>) {
        this.subtitleFormats = subtitleFormats
    }

    private fun reportTracks(
        periodUid: Any,
        trackGroups: TrackGroupArray,
        timeline: Timeline
    ) {
        // If no period in this source's window matches, nothing is forwarded or dispatched.
        val period = timeline.findPeriod(
            initialPeriodUid = periodUid,
            window = timeline.requireWindowBySourceId(sourceId),
        ) ?: return

        mediaTrackTranslator.onTracksSelected(period, trackGroups, timeline)

        // Only the first resolved period dispatches its playlist to the store.
        if (tracksReported.not()) {
            tracksReported = true
            store.dispatch(
                PlayerAction.SourcePlaylistLoaded(
                    sourceId = sourceId,
                    playlist = period.playlist
                )
            )
        }
    }

    override fun onTracksSelected(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection>) {
        scope.launch {
            // The keys of the store's periods map are read as CombinedPeriodIds. The first key
            // matching a SourceIdentifier built from the player's period UID receives the
            // selections, and with no match they are dropped.
            val combinedPeriodIds = (
                store.state
                    .periods
                    .value as Map<*, *>
                ).keys as Set<CombinedPeriodId>
            val periodKey = combinedPeriodIds.firstOrNull {
                it.matchesIdentifier(SourceIdentifier.create(periodUid))
            } ?: return@launch
            trackSelectionTranslator.onTrackSelections(exoTrackSelections, periodKey)
        }
    }

}
