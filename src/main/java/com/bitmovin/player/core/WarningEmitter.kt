/*
 * Emits FeatureContextuallyUnsupported warning events through a given PlayerEventEmitter; the
 * public emitWarning simply delegates to the private postWarning.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

internal object WarningEmitter {
    /**
     * Emits a [PlayerWarningCode.FeatureContextuallyUnsupported] warning with the given [message].
     */
    fun emitWarning(eventEmitter: PlayerEventEmitter, message: String) {
        postWarning(eventEmitter, message)
    }

    private fun postWarning(eventEmitter: PlayerEventEmitter, message: String) {
        // The event carries only the fixed code and the caller's message; nothing is thrown or
        // logged.
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, message))
    }
}
