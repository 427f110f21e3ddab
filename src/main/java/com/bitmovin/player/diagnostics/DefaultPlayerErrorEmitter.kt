package com.bitmovin.player.diagnostics

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

/**
 * A player-level error emitter that emits [PlayerEvent.Error] events with localized messages.
 *
 * @param context used to look up the localized error messages
 * @param eventEmitter the emitter to which the player event will be emitted
 */
internal class DefaultPlayerErrorEmitter(
    private val context: Context,
    private val eventEmitter: PlayerEventEmitter,
) : PlayerErrorEmitter {

    /**
     * The message is localized before emitting. A code with no mapped message yields an empty
     * message rather than a failure.
     */
    override fun emitError(errorCode: PlayerErrorCode, data: Any?, vararg replacements: String) {
        emitErrorEvent(
            PlayerEvent.Error(
                code = errorCode,
                message = context.localize(errorCode, *replacements),
                data = data,
            ),
        )
    }

    /**
     * Forwards the event unchanged and does no localization, so the message already set on it is
     * kept.
     */
    override fun emitErrorEvent(errorEvent: PlayerEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    private fun Context.localize(deficiencyCode: DeficiencyCode, vararg replacements: String) =
        DeficiencyMessages.getMessage(this, deficiencyCode, *replacements)
}
