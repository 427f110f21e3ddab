/*
 * Maps SourceEvent.AudioTrackChanged to a structure with two required elements. The element
 * "sourceAudio" holds oldAudioTrack and "targetAudio" holds newAudioTrack, so the wire names
 * differ from the property names. Both tracks are nullable and go through a contextual serializer,
 * so the concrete AudioTrack serializer is looked up in the format's serializers module at
 * runtime. Deserialization tracks the two elements in bits 1 and 2 of seen. It requires both keys
 * to be present even when their values are null.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTrackChangedSerializer : KSerializer<SourceEvent.AudioTrackChanged> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged",
        null,
        2,
    ).apply {
        // Both elements are marked required: the key must appear, although the value written for
        // it may be null.
        addElement("sourceAudio", false)
        addElement("targetAudio", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // The nullable variant writes an explicit null when there is no old or new track,
            // which keeps the required key present for deserialize.
            encodeNullableSerializableElement(descriptor, 0, audioTrackSerializer, value.oldAudioTrack)
            encodeNullableSerializableElement(descriptor, 1, audioTrackSerializer, value.newAudioTrack)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackChanged {
        var oldAudioTrack: AudioTrack? = null
        var newAudioTrack: AudioTrack? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                oldAudioTrack = decodeNullableSerializableElement(descriptor, 0, audioTrackSerializer, null)
                newAudioTrack = decodeNullableSerializableElement(descriptor, 1, audioTrackSerializer, null)
                // 3 is bits 1 and 2 together, meaning both elements were read in descriptor order.
                seen = 3
            } else {
                loop@while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            oldAudioTrack = decodeNullableSerializableElement(
                                descriptor,
                                i,
                                audioTrackSerializer,
                                oldAudioTrack,
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            newAudioTrack = decodeNullableSerializableElement(
                                descriptor,
                                i,
                                audioTrackSerializer,
                                newAudioTrack,
                            )
                            // Bit 2 marks index 1 separately from bit 1, so the order in which
                            // keys arrive does not matter.
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // For example, input holding only "sourceAudio" gives seen = 1, and 1 and 3 is 1, not 3.
        // The required mask 3 is passed along so the error can name "targetAudio" as the missing
        // element.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.AudioTrackChanged(oldAudioTrack, newAudioTrack)
    }

    /**
     * There is no fallback serializer and there are no type arguments, so an AudioTrack serializer
     * has to be registered contextually in the format's module for encoding or decoding to
     * succeed.
     */
    private val audioTrackSerializer = ContextualSerializer(AudioTrack::class, null, emptyArray())
}
