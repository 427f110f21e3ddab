/*
 * Subscribes a cast player to low-latency controller updates and then returns that same player
 * typed as a playback service.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.core.CastPlayer
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.time.LowLatencyController

abstract class PlaybackServiceModule {
    companion object {

        fun attachTimeService(playbackService: CastPlayer, timeService: LowLatencyController): PlaybackService {
            // Because registration happens first, the caller receives an instance that is already
            // listening.
            timeService.addListener(playbackService)
            return playbackService
        }
    }
}
