package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent

/**
 * Has two entry points: emitError builds a new event from a code and replacements, while
 * emitErrorEvent forwards an event that is already built.
 */
internal interface PlayerErrorEmitter {
    /**
     * Emit a player [PlayerEvent.Error]
     *
     * @param errorCode error code
     * @param data data related to the error (Optional)
     * @param replacements the replacements which should be performed, each replacement as
     * substitution for an index specified as `{{<index>}}`.
     */
    fun emitError(errorCode: PlayerErrorCode, data: Any?, vararg replacements: String)

    /**
     * Emits a [PlayerEvent.Error].
     *
     * This method should only be used when an instantiated [PlayerEvent.Error] object (either
     * derived from another [PlayerEvent.Error] or retrieved from native layer) is ready to be
     * propagated to the emitter. If a new error should be emitted, use [emitError] instead.
     *
     * @param errorEvent the error event
     */
    fun emitErrorEvent(errorEvent: PlayerEvent.Error)
}
