/*
 * Wires event emission and DASH source creation. attachEmitters registers the player emitter as a
 * filter on the source emitter and returns that same source object, while createDashSource builds
 * a new b_2 per call.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.events.EventSource
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.SourceEmitter
import com.google.android.exoplayer2.source.dash.b_2

abstract class DashModule {
    companion object {
        fun attachEmitters(
            sourceEventEmitter: EventSource,
            playerEventEmitter: PlayerEventEmitter
        ): SourceEmitter {
            // Registration comes before the return, so the emitter handed back already carries the
            // filter.
            sourceEventEmitter.addFilter(playerEventEmitter)
            return sourceEventEmitter
        }

        fun createDashSource(): b_2 {
            return b_2()
        }
    }
}
