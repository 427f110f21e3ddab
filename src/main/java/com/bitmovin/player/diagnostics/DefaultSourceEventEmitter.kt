package com.bitmovin.player.diagnostics

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.events.SourceEmitter

/**
 * A source-level event emitter for [SourceEvent.Error] event emissions and
 * [SourceEvent.Warning] event emissions with localized messages.
 *
 * @param context used to look up the localized messages
 * @param eventEmitter the emitter to which the source event will be emitted
 */
internal class DefaultSourceEventEmitter(
    private val context: Context,
    private val eventEmitter: SourceEmitter,
) : SourceEventEmitter {

    /**
     * Replacements fill the {{index}} placeholders in the localized text. An unmapped code gives
     * an empty message.
     */
    override fun emitError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String) {
        emitErrorEvent(
            SourceEvent.Error(
                code = errorCode,
                message = context.localize(errorCode, *replacements),
                data = data,
            ),
        )
    }

    /**
     * This is not part of SourceEventEmitter, so only callers holding this concrete type can
     * forward a ready-made error.
     */
    fun emitErrorEvent(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    /**
     * Warnings carry no data field; only the code and the localized message go into the event.
     */
    override fun emitWarning(warningCode: SourceWarningCode, vararg replacements: String) {
        emitWarningEvent(
            SourceEvent.Warning(
                code = warningCode,
                message = context.localize(warningCode, *replacements),
            ),
        )
    }

    /**
     * Forwards the warning as is, keeping whatever message it already carries.
     */
    override fun emitWarningEvent(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }

    private fun Context.localize(deficiencyCode: DeficiencyCode, vararg replacements: String) =
        DeficiencyMessages.getMessage(this, deficiencyCode, *replacements)
}
