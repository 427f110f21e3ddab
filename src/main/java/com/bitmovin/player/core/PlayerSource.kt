/*
 * Extends the public Source with the internal members the player works through: an id, a live
 * flag, a track id mapper, a DRM session manager provider, a DRM media source creator, an event
 * source and a metadata schedule. Callers can also query the buffer level for a given buffer type
 * and media type, attach a SourceBundle callback and reset the source.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.audio.TrackIdMapper
import com.bitmovin.player.di.DrmMediaSourceCreator
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.events.EventSource
import com.bitmovin.player.loading.DrmSessionManagerProvider
import com.bitmovin.player.metadata.MetadataHolder
import com.bitmovin.player.scope.EventSchedule

internal interface PlayerSource : Source {
    val id: String
    val streams: TrackIdMapper
    val sourceInfo: SourceEventEmitter
    val mediaCache: DrmSessionManagerProvider
    val mediaSourceCreator: DrmMediaSourceCreator
    val playbackObservable: EventSchedule<MetadataHolder>
    val eventBus: EventSource
    val isLive: Boolean

    fun getBufferLevel(bufferType: BufferType, mediaType: MediaType): BufferLevel
    fun setCallback(callback: SourceBundle)
    fun reset()
}
