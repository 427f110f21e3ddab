/*
 * Player emitter backed by EventBus; emit passes each event unchanged to EventBus.dispatch.
 */
package com.bitmovin.player.events

import android.os.Handler
import com.bitmovin.player.api.event.Event

open class PlayerEventEmitterImpl(mainHandler: Handler) : EventBus<Event, TimedEvent>(mainHandler),
    PlayerEventEmitter {
    override fun <E : Event> emit(event: E) = dispatch(event)
}
