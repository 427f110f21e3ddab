package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.OfflineWarningCode

/**
 * Called on offline warnings.
 */
internal fun interface OfflineWarningListener {
    /**
     * Called on offline warnings.
     */
    fun onOfflineWarning(code: OfflineWarningCode, message: String)
}
