package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.PlayerWarningCode

/**
 * Called on player warnings.
 */
internal fun interface PlayerWarningListener {
    /**
     * Called on player warnings.
     */
    fun onPlayerWarning(code: PlayerWarningCode, message: String)
}
