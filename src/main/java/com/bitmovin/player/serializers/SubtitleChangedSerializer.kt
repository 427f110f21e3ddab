/*
 * Converts a subtitle-changed source event to and from a structure with two nullable track
 * elements, sourceSubtitle at index 0 and targetSubtitle at index 1. The tracks themselves go
 * through a contextual serializer, so the format's serializers module must supply one for
 * SubtitleTrack. Serialize writes the event's old track into element 0 and its new track into
 * element 1, and deserialize passes them back to the constructor in that order. Both keys must be
 * present on read, though either may carry null.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {

    /**
     * ContextualSerializer looks up SubtitleTrack's serializer in the encoder's or decoder's
     * serializers module when it is used, not when this object is created.
     */
    private val trackSerializer = ContextualSerializer(SubtitleTrack::class)

    override val descriptor: SerialDescriptor = run {
        val o = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleChanged", null, 2)
        o.addElement("sourceSubtitle", false)
        o.addElement("targetSubtitle", false)
        o
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged {
        val descriptor = descriptor
        var sourceSubtitleTrack: SubtitleTrack? = null
        var targetSubtitleTrack: SubtitleTrack? = null
        var bitMask0 = 0
        var unknownIndex = CompositeDecoder.DECODE_DONE

        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                // In sequential mode nothing has been read yet, so null is passed as the previous
                // value.
                sourceSubtitleTrack = decodeNullableSerializableElement(descriptor, 0, trackSerializer, null)
                targetSubtitleTrack = decodeNullableSerializableElement(descriptor, 1, trackSerializer, null)
                bitMask0 = 3
            } else while (true) {
                unknownIndex = decodeElementIndex(descriptor)

                when (unknownIndex) {
                    0 -> {
                        // Passing the current value lets the decoder see an earlier read if the
                        // same key repeats.
                        sourceSubtitleTrack = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                trackSerializer,
                                sourceSubtitleTrack
                        )
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        targetSubtitleTrack = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                trackSerializer,
                                targetSubtitleTrack
                        )
                        bitMask0 = bitMask0 or 2
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(unknownIndex)
                }
            }

            endStructure(descriptor)
            // Bit 0 marks sourceSubtitle and bit 1 marks targetSubtitle; input with only
            // targetSubtitle gives 2, and 2 and 3 is 2, so this throws.
            if (3 != (bitMask0 and 3)) {
                throwMissingFieldException(bitMask0, 3, descriptor)
            }

            return SourceEvent.SubtitleChanged(sourceSubtitleTrack, targetSubtitleTrack)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleChanged) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // The event's oldSubtitleTrack goes into the element named sourceSubtitle, and
        // newSubtitleTrack goes into targetSubtitle.
        output.encodeNullableSerializableElement(descriptor, 0, trackSerializer, value.oldSubtitleTrack)
        output.encodeNullableSerializableElement(descriptor, 1, trackSerializer, value.newSubtitleTrack)

        output.endStructure(descriptor)
    }
}
