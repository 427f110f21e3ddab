// Stands in for the video player SDK's source events (not served by any registry).
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.source.SourceConfig

/**
 * Events about the loaded source; the player sends them to the listeners registered with on().
 */
sealed class SourceEvent : Event() {

    class Loaded(val source: SourceConfig) : SourceEvent()

    class Error(val code: SourceErrorCode, val message: String) : SourceEvent()
}
