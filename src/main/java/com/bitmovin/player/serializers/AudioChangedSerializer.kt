/*
 * Converts SourceEvent.AudioChanged to and from a structure with two nullable AudioTrack elements,
 * "sourceAudio" and "targetAudio". Both are resolved only through the format's contextual
 * serializers. Element 0 maps to oldAudioTrack and element 1 to newAudioTrack. deserialize records
 * each element it reads in a bitmask and rejects input lacking either one, even though either
 * value may be null. serialize always writes both elements, so its own output passes that check.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioChanged") {
            // The contextual serializer has no fallback, so the format's serializers module must
            // provide one for AudioTrack or the call fails. The element is not marked optional.
            element("sourceAudio", ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable.descriptor)
            // The target element is also not optional, so it is required together with the source
            // element.
            element("targetAudio", ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable.descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        var sourceAudioTrack: AudioTrack? = null
        var targetAudioTrack: AudioTrack? = null
        // One bit per element that was read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                sourceAudioTrack = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(AudioTrack::class, null, emptyArray()),
                )
                targetAudioTrack = decodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(AudioTrack::class, null, emptyArray()),
                )
                // Sequential mode always reads both elements, so both bits are set at once (binary
                // 11, value 3).
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            sourceAudioTrack = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                                sourceAudioTrack,
                            )
                            // Bit 0 (value 1) records that sourceAudio was present, even if its
                            // value was null.
                            seen = seen or 1
                        }
                        1 -> {
                            targetAudioTrack = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                                targetAudioTrack,
                            )
                            // Bit 1 (value 2) records that targetAudio was present.
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }
        }

        // Both elements are required
        if ((seen and 3) != 3) {
            // Lists the name of each element whose bit is clear. For example, if only sourceAudio
            // was read, seen is 1, bit 1 is clear, and missingFields is ["targetAudio"].
            val missingFields = (0 until descriptor.elementsCount)
                .filter { (seen and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // The wire names differ from the event's properties: sourceAudio becomes oldAudioTrack and
        // targetAudio becomes newAudioTrack.
        return SourceEvent.AudioChanged(
            oldAudioTrack = sourceAudioTrack,
            newAudioTrack = targetAudioTrack,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) {
        encoder.encodeStructure(descriptor) {
            // Both elements are written even when null, so a reader finds both keys and the
            // required-field check in deserialize passes.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.oldAudioTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.newAudioTrack,
            )
        }
    }
}
