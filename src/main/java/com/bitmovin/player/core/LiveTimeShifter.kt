package com.bitmovin.player.core

import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.playback.SeekOrigin
import com.bitmovin.player.scope.roundSeconds
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.state.PlaybackAction
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.state.SourceState
import com.bitmovin.player.state.requireState
import com.bitmovin.player.time.LiveWindowInformation
import com.bitmovin.player.time.LowLatencyController
import com.bitmovin.player.time.toRelativeWindowTime
import com.bitmovin.player.time.toTimestampForSource
import com.bitmovin.player.time.toWindowTime

/**
 * Translates a time shift request into a playhead change that is dispatched to the [store].
 */
internal class LiveTimeShifter(
    private val store: PlaybackStateStore,
    private val sourceProvider: SourceStore,
    private val timeService: LowLatencyController
) : PlaybackTimeListener {

    private val currentSourceId: String
        get() = store.playbackState.sourceIds.value

    /**
     * Null when the current source's window is not live. requireState is called for the current
     * source id on every read.
     */
    private val liveWindowInformation: LiveWindowInformation?
        get() = store
            .requireState<SourceState>(currentSourceId)
            .windowInformation.value as? LiveWindowInformation

    override fun onSeek(timeShiftOffset: Double, publicSeek: Boolean) {
        // Non-live windows are ignored, so no playhead change is dispatched.
        val windowInformation = liveWindowInformation ?: return

        val target = computeTimeShiftTarget(windowInformation, timeShiftOffset)

        // The playhead is read before dispatching, so the change carries both the old and the new
        // position.
        val old = store.playbackState.playback.value

        val playheadChange = PlayheadChange.TimeShift(
            old = old,
            new = target,
            origin = if (publicSeek) SeekOrigin.Public else SeekOrigin.Internal
        )

        store.dispatch(PlaybackAction.SetPlayheadModeAction(playheadChange))
    }

    /**
     * A positive offset is first turned into one relative to the live edge by subtracting the
     * window time computed from playbackRate. For example, an offset of 30 with a window time of
     * 100 gives -70. Zero and negative offsets pass through unchanged. Both are bounded from below
     * by getMaxTimeShift, which is zero or negative.
     */
    private fun computeTimeShiftTarget(windowInformation: LiveWindowInformation, timeShiftOffset: Double): Double {
        val target = timeService.playbackRate.let { playbackRate ->
            val offset = if (timeShiftOffset > 0) {
                // positive offsets are taken relative to the current window time
                timeShiftOffset - toWindowTime(windowInformation, playbackRate.roundSeconds()).toSecondsDouble()
            } else {
                timeShiftOffset
            }.coerceAtLeast(timeService.getMaxTimeShift())

            // The offset is added to the relative live-edge position. The sum is converted to a
            // timestamp according to the current source's configured type.
            val relativeLiveEdgeOffset = toRelativeWindowTime(windowInformation, playbackRate.roundSeconds())
            val absoluteLiveEdgeOffset = relativeLiveEdgeOffset.toSecondsDouble() + offset

            windowInformation.toTimestampForSource(
                relativeWindowTime = absoluteLiveEdgeOffset,
                sourceType = sourceProvider.currentSource.config.type
            )
        }

        return target
    }
}
