/*
 * Wraps a SourceBundle; its factory builds a holder from a source id and an EventSource.
 */
package com.bitmovin.player.di2

import com.bitmovin.player.core.SourceBundle
import com.bitmovin.player.events.EventSource

internal interface SourceHolder {
    val sourceProvider: SourceBundle

    interface Factory {
        fun create(
            sourceId: String,
            sourceEventEmitter: EventSource
        ): SourceHolder
    }
}
