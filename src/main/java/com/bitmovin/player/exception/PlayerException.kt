/*
 * Sealed exceptions that wrap either a source error event with its source id, or a player error
 * event.
 */
package com.bitmovin.player.exception

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal sealed class PlayerException : RuntimeException() {
    class SourceErrorException(val sourceId: String, val errorEvent: SourceEvent.Error) : PlayerException()
    class PlayerErrorException(val errorEvent: PlayerEvent.Error) : PlayerException()
}
