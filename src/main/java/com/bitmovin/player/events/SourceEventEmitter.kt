/*
 * Per-source emitter built on EventBus: emit dispatches to this bus first, then re-emits the event
 * on the player emitter while the source is active. setSource must run before any emit, or the
 * lateinit read throws.
 */
package com.bitmovin.player.events

import android.os.Handler
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.PlayerSource

class SourceEventEmitter(mainHandler: Handler) :
    EventBus<SourceEvent, Nothing>(mainHandler), EventSource {

    private lateinit var source: PlayerSource
    private lateinit var playerEventEmitter: PlayerEventEmitter

    /**
     * Stores the forwarding target that emit reads.
     */
    override fun addFilter(playerEventEmitter: PlayerEventEmitter) {
        this.playerEventEmitter = playerEventEmitter
    }

    fun setSource(source: PlayerSource) {
        this.source = source
    }

    override fun <E : SourceEvent> emit(event: E) {
        dispatch(event)
        // Events of the active source are forwarded to the player as well
        if (source.isActive) {
            playerEventEmitter.emit(event)
        }
    }
}
