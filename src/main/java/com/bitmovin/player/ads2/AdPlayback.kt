/*
 * Extension helpers for ad items and the player: reading a tag, posting play and pause to a
 * Handler, and seeking past content that an ad replaces.
 */
package com.bitmovin.player.ads2

import android.os.Handler
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.LowLatencyController

/**
 * Reads the source at adIndex, so an index outside sources throws.
 */
internal val AdItemController.adTag: String
    get() = adItem.sources[adIndex].tag

/**
 * Play runs later on the handler's thread, not during this call.
 */
internal fun Player.postPlay(handler: Handler) {
    handler.post { this.play() }
}

internal fun Player.postPause(handler: Handler) {
    handler.post { this.pause() }
}

internal fun AdItemController.insertDuration(
    store: PlaybackStateStore,
    timeService: LowLatencyController,
    playbackService: PlaybackService,
    onApplied: () -> Unit
) {
    // A null item or a null duration becomes 0.0, and anything at or below zero returns early
    // without calling onApplied.
    val duration = adItem?.replaceContentDuration ?: 0.0
    when {
        duration <= 0.0 -> return

        // live
        playbackService.isLive() -> {
            // The target is the current time shift plus the replaced duration; a negative sum is
            // raised to 0.
            val liveEdge = (timeService.timeShift + duration).coerceAtLeast(0.0)
            playbackService.seekTo(time = liveEdge, false)
        }

        // VOD
        else -> {
            // The offset is the replaced duration added to resolveAdTime of the time service's
            // duration.
            val newTime: Double = duration + resolveAdTime(
                timeService.duration,
            )

            // A VOD seek happens only when the new time lies inside the stored duration.
            if (newTime < store.playbackState.duration.value) {
                playbackService.seekRelative(
                    offset = newTime,
                    false,
                )
            }
        }
    }

    // This runs after both the live and the VOD branch, even when the VOD seek was skipped.
    onApplied()
}
