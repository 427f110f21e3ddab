/*
 * Turns a cast status code into a RemotePlaybackFailed warning event whose message carries the
 * code and refers to the platform's status code documentation; reportError is the public entry and
 * only delegates to the private emitter.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter

object CastErrorReporter {

    fun reportError(eventEmitter: PlayerEventEmitter, errorCode: Int) {
        emitWarning(eventEmitter, errorCode)
    }

    private fun emitWarning(eventEmitter: PlayerEventEmitter, errorCode: Int) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.RemotePlaybackFailed,
                "The cast session ended with an error code: $errorCode See " +
                    "https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes" +
                    " for details."
            )
        )
    }
}
