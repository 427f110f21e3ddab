/*
 * Converts an audio-track-removed source event to and from a one-element structure named "track",
 * whose value goes through whatever AudioTrack serializer the format's context supplies. Encoding,
 * decoding and the descriptor at the bottom all rely on element index 0 and the name "track", so
 * these must stay in step.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioTrackRemovedSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        val composite = decoder.beginStructure(descriptor)
        var track: AudioTrack? = null
        var seen = 0
        // Formats that promise elements in declaration order are read straight through, which is
        // why seen can be set to 1 without checking.
        if (composite.decodeSequentially()) {
            track = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), null)
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // If the "track" key appears more than once, the track read earlier is
                        // handed to the deserializer as the previous value.
                        track = composite.decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AudioTrack::class),
                                track
                        )
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 of seen records element 0. If the input ended without "track", this throws naming
        // the missing field instead of building an event with no track.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.AudioTrackRemoved(track as AudioTrack)
    }

    // The track is encoded contextually, so its serializer is resolved at runtime
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
    }

    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved", null, 1).apply {
                addElement("track", false)
            }
}
