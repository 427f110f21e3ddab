package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent

/**
 * Unlike PlayerErrorEmitter, this declares no method to forward a ready-made SourceEvent.Error.
 * Only warnings can be forwarded as is.
 */
internal interface SourceEventEmitter {
    /**
     * Emit a [SourceEvent.Error]
     *
     * @param errorCode error code
     * @param data data related to the error (Optional)
     * @param replacements the replacements which should be performed, each replacement as
     * substitution for an index specified as `{{<index>}}`.
     */
    fun emitError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String)

    /**
     * Emit a [SourceEvent.Warning]
     *
     * @param warningCode warning code
     * @param replacements replacements for the warning message
     */
    fun emitWarning(warningCode: SourceWarningCode, vararg replacements: String)

    /**
     * Emit a [SourceEvent.Warning]
     *
     * This method should only be used when an instantiated [SourceEvent.Warning] object (either
     * derived from another [SourceEvent.Warning] or retrieved from native layer) is ready to be
     * propagated to the emitter. If a new warning should be emitted, use [emitWarning] instead.
     *
     * @param warningEvent the warning event
     */
    fun emitWarningEvent(warningEvent: SourceEvent.Warning)
}
