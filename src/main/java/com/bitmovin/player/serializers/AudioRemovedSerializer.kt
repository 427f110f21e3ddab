/*
 * Converts the source audio-removed event to and from a structure with two elements: track at
 * index 0 and a Double time at index 1. The track is handled by a ContextualSerializer, which
 * looks up the AudioTrack serializer in the format's serializers module at runtime. Decoding
 * supports both sequential and indexed element order and then requires both fields. Serialize
 * writes them at the same indices the descriptor declares.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AudioRemovedSerializer: KSerializer<SourceEvent.AudioRemoved> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioRemoved") {
        // This takes the contextual serializer's descriptor, so the actual AudioTrack serializer
        // must be registered in the module. If none is registered, encoding or decoding throws.
        element("track", ContextualSerializer(AudioTrack::class).descriptor)
        element<Double>("time")
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioRemoved = decoder.decodeStructure(descriptor) {
        var track: AudioTrack? = null
        var time: Double? = null

        if (decodeSequentially()) {
            // Elements arrive in declaration order without indices
            track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), null)
            // In sequential mode, time must follow track, because the elements come in descriptor
            // order.
            time = decodeDoubleElement(descriptor, 1)
        } else {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The previously decoded track is passed as the old value, so a decoder may
                    // merge a repeated element with it. A repeated time simply overwrites the
                    // earlier one.
                    0 -> track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), track)
                    1 -> time = decodeDoubleElement(descriptor, 1)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The exception messages use serial names, so a missing track is reported as "track" even
        // though the constructor parameter is audioTrack.
        SourceEvent.AudioRemoved(
            audioTrack = track ?: throw MissingFieldException("track", descriptor.serialName),
            time = time ?: throw MissingFieldException("time", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
        // This encodes index 1 after index 0 so the output keeps descriptor order for formats that
        // read sequentially.
        encodeDoubleElement(descriptor, 1, value.time)
    }
}
