/*
 * Encodes and decodes an AudioTrackAdded event as a one-element structure whose single required
 * element, named track, holds the event's audio track. Deserialize reads it sequentially or
 * through an index loop, records it in a one-bit mask, and fails if it never arrived; serialize
 * always writes it.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AudioTrackAddedSerializer : KSerializer<AudioTrackAdded> {
    /**
     * The element is named track while the event property is audioTrack, so the input must use the
     * key track.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", null, 1).apply {
            addElement("track", false)
        }

    override fun deserialize(decoder: Decoder): AudioTrackAdded {
        var audioTrack: AudioTrack? = null

        var decodedFields = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // The contextual serializer has no fallback, so an AudioTrack serializer must be
                // registered contextually in the serializers module or decoding fails.
                audioTrack = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(AudioTrack::class, null, emptyArray())
                )

                // Sequential mode delivers every element, so the single bit is set directly.
                decodedFields = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            audioTrack = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                                audioTrack
                            )
                            decodedFields = decodedFields or 1
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // An object without a track key leaves the mask at 0 and throws a missing-field error here
        // instead of reaching the assertion below.
        if (1 != (decodedFields and 1)) {
            throwMissingFieldException(decodedFields, 1, descriptor)
        }

        return AudioTrackAdded(audioTrack!!)
    }

    override fun serialize(encoder: Encoder, value: AudioTrackAdded) {
        encoder.encodeStructure(descriptor) {
            // Uses the same contextual serializer as decoding, so the same module registration is
            // needed to encode.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.audioTrack
            )
        }
    }
}
