/*
 * Maps decoded metadata to the player's typed metadata and wraps it in either a player event or a
 * source event, tagged with a type string.
 */
package com.bitmovin.player.metadata2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.utils.convertEmsgMetadata
import com.bitmovin.player.utils.convertId3Metadata
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.Metadata as TypedMetadata

private fun Metadata.extractTypedEntry(startTime: Double): Pair<TypedMetadata, String>? {
    // Only the first entry is inspected: an ID3 frame yields the tag "ID3", an event message
    // "EMSG", and any other type null, so both public mappers then return null as well.
    return when (get(0)) {
        is Id3Frame -> this.convertId3Metadata(startTime) to "ID3"
        is EventMessage -> this.convertEmsgMetadata(startTime) to "EMSG"
        else -> null
    }
}

internal fun Metadata.toPlayerEvent(startTime: Double): PlayerEvent.Metadata? {
    return extractTypedEntry(startTime)?.let { (typedMetadata, type) ->
        PlayerEvent.Metadata(typedMetadata, type)
    }
}

internal fun Metadata.toSourceEvent(startTime: Double): SourceEvent.MetadataParsed? {
    return extractTypedEntry(startTime)?.let { (typedMetadata, type) ->
        SourceEvent.MetadataParsed(typedMetadata, type)
    }
}
