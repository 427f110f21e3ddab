/*
 * Adds two helpers to PlayerEventEmitter. Each emits a PlayerEvent.Warning coded IncorrectApiUsage
 * with a fixed English text instead of a localized message from DeficiencyMessages.
 */
package com.bitmovin.player.diagnostics

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

internal fun PlayerEventEmitter.warnNoActiveSession(apiName: String) {
    // The API name is inserted into the text exactly as given.
    val errorMessage = "There is no active playback session, therefore $apiName has no effect."
    emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = errorMessage,
        ),
    )
}

internal fun PlayerEventEmitter.warnSeekNotAllowed() {
    val errorMessage = "Seeking is only allowed in VoD sources."
    emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = errorMessage,
        ),
    )
}
