/*
 * Sends each emitted OfflineEvent through EventBus dispatch, so filters and both subscription
 * lists apply.
 */
package com.bitmovin.player.events

import android.os.Handler
import com.bitmovin.player.api.event.OfflineEvent

open class OfflineEventBus(mainHandler: Handler) : EventBus<OfflineEvent, TimedEvent>(mainHandler), OfflineEventEmitter {
    override fun <E : OfflineEvent> emit(event: E) {
        dispatch(event)
    }
}
