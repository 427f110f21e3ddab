/*
 * Converts the SubtitleTrackAdded source event to and from a structure with one element, subtitle,
 * whose SubtitleTrack value is handled by whatever serializer the format's serializers module
 * registers for that class. Deserialize reads the element either in order or by index, tracks it
 * in a one-bit mask and fails after closing the structure if it never appeared; serialize writes
 * it and closes.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackAddedSerializer : KSerializer<SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded", null, 1
    ).apply {
        addElement("subtitle", false)
    }

    override fun deserialize(decoder: Decoder): SubtitleTrackAdded {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var fieldsRead = 0
        var subtitleTrack: SubtitleTrack? = null
        if (compositeDecoder.decodeSequentially()) {
            fieldsRead = 1
            // The ContextualSerializer has no fallback, so encoding or decoding fails with a
            // SerializationException unless the module supplies a SubtitleTrack serializer.
            subtitleTrack = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), null
            ) as SubtitleTrack
        } else {
            var decoding = true

            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // A repeated subtitle key passes the earlier decoded track as
                        // previousValue, and the value returned by the last occurrence is what
                        // ends up in the event.
                        subtitleTrack = compositeDecoder.decodeSerializableElement(
                            descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), subtitleTrack
                        ) as SubtitleTrack
                        fieldsRead = fieldsRead or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // With no subtitle key fieldsRead stays 0, 0 and 1 is 0, so the missing-field error is
        // thrown before the non-null assertion below can run.
        if (1 != (fieldsRead and 1)) {
            throwMissingFieldException(fieldsRead, 1, descriptor)
        }

        return SourceEvent.SubtitleTrackAdded(subtitleTrack = subtitleTrack!!)
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrackAdded) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), value.subtitleTrack
        )
        compositeEncoder.endStructure(descriptor)
    }
}
