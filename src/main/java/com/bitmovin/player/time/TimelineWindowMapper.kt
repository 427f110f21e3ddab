/*
 * Converts a player Timeline.Window into a WindowInformation value: LiveWindowInformation when
 * window.isLive() is true, otherwise VodWindow. Both share a presentation start taken from
 * window.g() (0 when unset), a duration of window.d() minus that start, an optional epoch offset
 * and a start time taken from windowStartTimeMs or synthesized. Live windows also get a start
 * offset, which computeStartOffset derives from the HLS playlist's live-edge hold-back when a
 * manifest and a playlist start offset exist, and a reference end offset.
 */
package com.bitmovin.player.time

import com.bitmovin.player.exo.getHlsManifest
import com.bitmovin.player.scope.toSeconds
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

internal object TimelineWindowMapper {

    fun toPlaybackWindow(window: Timeline.Window): WindowInformation? =
        createPlaybackWindow(window)

    private fun computeStartOffset(
        window: Timeline.Window,
    ): Long {
        // C.TIME_UNSET is mapped to 0 so the sentinel never enters the arithmetic below.
        val presentationStartTime = window.g().let {
            if (it != C.TIME_UNSET) {
                it
            } else {
                0L
            }
        }
        val manifest = window.getHlsManifest()
        // Fallback order: presentation start minus the live-edge offset, then window.e() if set,
        // then the presentation start itself. The result is clamped to 0..presentationStartTime,
        // so a start of 10 minus an offset of 30 gives 0.
        return (manifest?.mediaPlaylist
            ?.let { getLiveEdgeOffset(playlist = it) }?.let {
                presentationStartTime - it
            } ?: (window.e().takeIf { it != C.TIME_UNSET } ?: presentationStartTime))
            .coerceIn(0L, presentationStartTime)
    }

    private fun createPlaybackWindow(
        window: Timeline.Window
    ): WindowInformation? {
        val presentationStartTime = window.g().let {
            if (it != C.TIME_UNSET) {
                it
            } else {
                0L
            }
        }
        val duration = window.d() - presentationStartTime
        val epochOffset = window.elapsedRealtimeEpochOffsetMs.takeIf {
            it != C.TIME_UNSET
        }
        // Taken before getWindowStartTime fills in a value, so the flag records whether the window
        // itself supplied the start time.
        val startTimeIsSynthesized = window.windowStartTimeMs == C.TIME_UNSET
        return when {
            window.isLive() -> {
                LiveWindowInformation(
                    startTime = getWindowStartTime(window, duration),
                    sessionStartTime = getWindowStartTime(window, duration),
                    duration = duration,
                    startTimeIsSynthesized = startTimeIsSynthesized,
                    presentationStartTime = presentationStartTime,
                    elapsedRealtimeEpochOffsetMs = epochOffset,
                    startOffset = computeStartOffset(window),
                    referenceEndOffset = (
                        window
                            .e()
                            .takeIf { it != C.TIME_UNSET }
                            ?: presentationStartTime
                        )
                )
            }
            else -> {
                VodWindow(
                    startTime = getWindowStartTime(window, duration),
                    sessionStartTime = getWindowStartTime(window, duration),
                    duration = duration,
                    startTimeIsSynthesized = startTimeIsSynthesized,
                    presentationStartTime = presentationStartTime,
                    elapsedRealtimeEpochOffsetMs = epochOffset
                )
            }
        }
    }

    private fun getWindowStartTime(
        window: Timeline.Window,
        sessionStartTime: Long,
    ) = if (window.windowStartTimeMs != C.TIME_UNSET) {
        window.windowStartTimeMs
    } else {
        sessionStartTime + window.h()
    }

    /**
     * Get the hold-back of the "live edge", or null if the playlist has no start offset.
     */
    private fun getLiveEdgeOffset(playlist: HlsMediaPlaylist): Long? {
        // Without a playlist start offset there is no hold-back, and computeStartOffset then uses
        // window.e() or the presentation start.
        if (playlist.startOffsetUs == C.TIME_UNSET) {
            return null
        }
        val serverControl = playlist.serverControl
        // The part hold-back is used only when both it and the part target duration are set; for
        // the default, a target duration of 6,000,000 gives 18,000,000 before toSeconds.
        val liveEdgeDelayUs = when {
            serverControl.partHoldBackUs != C.TIME_UNSET && playlist.partTargetDurationUs != C.TIME_UNSET -> {
                // Low-latency HLS (indicated by the playlist having a partTargetDurationUs): use the part hold-back
                serverControl.partHoldBackUs
            }
            serverControl.holdBackUs != C.TIME_UNSET -> {
                // Otherwise use the hold-back provided by the server
                serverControl.holdBackUs
            }
            else -> {
                // Use a multiple of the target duration as the default
                3 * playlist.targetDurationUs
            }
        }
        return liveEdgeDelayUs.toSeconds()
    }
}
