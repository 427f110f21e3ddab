/*
 * Converts SourceEvent.AudioAdded to and from a structure with two elements: "track" at index 0
 * and "time" at index 1. The track goes through a ContextualSerializer, so the format's
 * serializers module supplies the real AudioTrack serializer. Decoding takes either the sequential
 * path or an index loop, and records each element it reads in a bit mask. Once the structure ends,
 * both bits must be set or a missing-field exception is thrown. The element order must stay the
 * same in the descriptor, in serialize and in deserialize.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioAdded", null, 2).apply {
            addElement("track", false)
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var track: AudioTrack? = null
        // 0.0 is only a placeholder; the mask check keeps an unread time from reaching the event.
        var time = 0.0
        // Bit mask of the elements read so far
        var seen = 0
        if (compositeDecoder.decodeSequentially()) {
            track = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), null
            )
            time = compositeDecoder.decodeDoubleElement(descriptor, 1)
            // The sequential path reads both elements, so both bits are set at once: 1 for track
            // and 2 for time.
            seen = 3
        } else {
            var reading = true
            while (reading) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // If index 0 appears again, the track already decoded is passed to the
                        // decoder as the previous value.
                        track = compositeDecoder.decodeSerializableElement(
                            descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), track
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        time = compositeDecoder.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // For example, input with only time gives seen = 2, and 2 and 3 = 2, which is not 3, so
        // the missing track is reported.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The cast is reached only after bit 1 was set, which means a track element was decoded.
        return SourceEvent.AudioAdded(track as AudioTrack, time)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), value.audioTrack
        )
        compositeEncoder.encodeDoubleElement(descriptor, 1, value.time)
        compositeEncoder.endStructure(descriptor)
    }
}
