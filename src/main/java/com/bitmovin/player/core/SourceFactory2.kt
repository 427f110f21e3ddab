/*
 * Builds sources, each with a fresh id and its own event emitter that posts through a main-looper
 * Handler.
 */
package com.bitmovin.player.core

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.events.SourceEventEmitter
import java.util.UUID

object SourceFactory2 {
    fun createSource(sourceConfig: SourceConfig): Source {
        // Adding a random UUID after the URL gives two sources built from the same config
        // different ids.
        val sourceId = generateSourceId(sourceConfig)
        val eventEmitter = SourceEventEmitter(Handler(Looper.getMainLooper()))
        val source = SourceWrapper(sourceId, sourceConfig, eventEmitter)
        // The filter is the source itself, so it can only be added once the source exists.
        eventEmitter.addFilter(source)

        return source
    }

    private fun generateSourceId(sourceConfig: SourceConfig): String {
        return "${sourceConfig.url}-${UUID.randomUUID()}"
    }

    fun rejectUnattached(): Nothing {
        throw IllegalStateException("The source is not attached to any player")
    }
}
