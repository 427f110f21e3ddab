/*
 * Converts DefaultAdBreak to and from a structure of four required elements: id, scheduleTime, ads
 * and replaceContentDuration. Elements are read either in order or by index, each setting one bit
 * of a mask, and the object is built only once all four bits are set. The ads list goes through a
 * list serializer of polymorphic Ad values, so each entry is read and written through its concrete
 * subtype.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.ads2.DefaultAdBreak
import com.bitmovin.player.api.advertising.Ad
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DefaultAdBreakSerializer : KSerializer<DefaultAdBreak> {
    /**
     * Every element is marked non-optional, though a non-sequential decoder may still deliver them
     * in any order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.advertising.DefaultAdBreak", null, 4).apply {
            addElement("id", false)
            addElement("scheduleTime", false)
            addElement("ads", false)
            addElement("replaceContentDuration", false)
        }

    override fun deserialize(decoder: Decoder): DefaultAdBreak {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var scheduleTime: Double? = null
        var ads: List<Ad>? = null
        var replaceContentDuration: Double? = null
        // Bit mask of the element indices that were read
        var seen = 0

        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            scheduleTime = composite.decodeDoubleElement(descriptor, 1)
            // Each Ad entry is decoded polymorphically, so its subtype must be one the format's
            // serializers module can resolve.
            ads = composite.decodeSerializableElement(
                descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), null
            )
            replaceContentDuration = composite.decodeNullableSerializableElement(
                descriptor, 3, Double.serializer(), null
            )
            seen = 15
        } else {
            loop@ while (true) {
                // An index outside 0 to 3 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = composite.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        scheduleTime = composite.decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        ads = composite.decodeSerializableElement(
                            descriptor, index, ListSerializer(PolymorphicSerializer(Ad::class)), ads
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        // The value may be null, yet the key must still appear for bit 8 to be set
                        // and the mask check below to pass.
                        replaceContentDuration = composite.decodeNullableSerializableElement(
                            descriptor, index, Double.serializer(), replaceContentDuration
                        )
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // All four elements are required
        if (15 != (seen and 0xf)) {
            // Example: input lacking ads gives mask 1 or 2 or 8 = 11, which differs from 15, so a
            // missing-field error is raised instead of a result being returned.
            throwMissingFieldException(seen, 15, descriptor)
        }

        // The non-null assertions hold here because the mask check showed that id, scheduleTime
        // and ads were each decoded, and those decode calls return non-null values.
        return DefaultAdBreak(
            id!!,
            scheduleTime!!,
            ads!!,
            replaceContentDuration,
        )
    }

    override fun serialize(encoder: Encoder, value: DefaultAdBreak) {
        encoder.encodeStructure(descriptor) {
            // All four elements are written on every call, including a null
            // replaceContentDuration, which matches the required-element check on reading.
            encodeStringElement(descriptor, 0, value.id)
            encodeDoubleElement(descriptor, 1, value.scheduleTime)
            encodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), value.ads)
            encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)
        }
    }
}
