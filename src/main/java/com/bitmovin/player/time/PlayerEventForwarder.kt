/*
 * Mirrors the player engine's timeline into the source store for one source. It registers as a
 * listener on construction and unregisters in dispose. On each timeline change it finds the window
 * for sourceId, maps it through TimelineWindowMapper and dispatches SetWindowInformation, keeping
 * session start times already held in the state.
 */
package com.bitmovin.player.time

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getWindowBySourceId
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceState
import com.bitmovin.player.state.SourceStore
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

internal class PlayerEventForwarder(
    private val sourceId: String,
    private val store: SourceStore,
    private val exoPlayer: PlayerEngine
) : Player.Listener, Disposable {

    init {
        exoPlayer.addListener(this)
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // requireState is read before any window check; the earlier window information, when
        // present, supplies the session start times kept below.
        val previousTimeline = store.requireState(SourceState::class, sourceId).windowInformation.value
        // A missing window for this source or a placeholder window returns early and leaves the
        // store unchanged.
        val currentTimelineWindow = timeline.getWindowBySourceId(sourceId)?.takeIf {
            !it.isPlaceholder
        } ?: return

        // A null mapping result also skips the dispatch.
        val currentTimeline = TimelineWindowMapper.toPlaybackWindow(currentTimelineWindow) ?: return
        // Overwrite session start times with previous values if they exist in the state already
        val newTimeline = previousTimeline?.let {
            currentTimeline.withSessionStartTimes(
                sessionStartTime = it.sessionStartTime,
                localSessionStartTime = it.localSessionStartTime
            )
        } ?: currentTimeline
        store.dispatch(PlayerAction.SetWindowInformation(sourceId = sourceId, windowInformation = newTimeline))
    }
}
