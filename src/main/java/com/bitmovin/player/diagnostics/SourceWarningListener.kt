package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Called on source warnings.
 */
internal fun interface SourceWarningListener {
    /**
     * Called on source warnings.
     */
    fun onSourceWarning(code: SourceWarningCode, message: String)
}
