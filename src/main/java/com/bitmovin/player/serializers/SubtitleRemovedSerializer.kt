/*
 * Converts SubtitleRemoved events to and from a structure with a single element, "subtitle". Its
 * SubtitleTrack is handled by a contextual serializer that is looked up at runtime in the format's
 * serializers module. Decoding reads the element either sequentially or by index and tracks it in
 * a one-bit mask. It fails if the element is absent, and encoding writes the event's track as
 * element 0.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved") {
        // With a null fallback, a SubtitleTrack serializer must be registered in the module, or
        // encoding and decoding this element fail.
        element("subtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        var subtitle: SubtitleTrack? = null
        // Bit mask of the elements that have been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential mode guarantees that element 0 is present, so the mask is set to 1
            // directly.
            if (decodeSequentially()) {
                subtitle = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(SubtitleTrack::class, null, emptyArray())
                )
                seen = 1
            } else {
                loop@ while (true) {
                    // -1 ends the structure, and any index other than 0 raises.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            subtitle = decodeSerializableElement(
                                descriptor,
                                index,
                                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                                subtitle
                            )
                            seen = seen or 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }

        // Example: an empty object leaves seen = 0, and 0 and 1 = 0 ≠ 1, so the exception reports
        // "subtitle" as missing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return SourceEvent.SubtitleRemoved(requireNotNull(subtitle))
    }

    /**
     * The event's subtitleTrack property is written under the element name "subtitle", so the
     * serialized key differs from the property name.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.subtitleTrack
        )
    }
}
