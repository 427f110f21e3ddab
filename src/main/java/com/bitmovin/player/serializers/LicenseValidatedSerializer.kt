/*
 * Converts the license validation event to and from a structure with one element, data, whose
 * LicenseData form comes from the format's contextual serializers module. Unlike the audio quality
 * serializer, this element is not nullable. Decoding reads it with a non-null element call and
 * fails when it is absent, and encoding writes it unconditionally.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.LicenseValidated") {
       element("data", ContextualSerializer(LicenseData::class).descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        var data: LicenseData? = null
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // With sequential decoding the single element is read at once and its bit is set
            // without consulting indexes.
            if (decodeSequentially()) {
                data = decodeSerializableElement<LicenseData>(descriptor, 0, ContextualSerializer(
                    LicenseData::class), null)
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            data = decodeSerializableElement<LicenseData>(descriptor, 0, ContextualSerializer(
                                LicenseData::class), data)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Bit 1 stands for data, so input such as an empty object leaves seen at 0 and the
        // missing-field error names data.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // Reaching this line means bit 1 was set, which happens only right after data receives a
        // non-null value from decodeSerializableElement, so the assertion holds.
        return PlayerEvent.LicenseValidated(data!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        encoder.encodeStructure(descriptor) {
            // Element 0 is encoded with the non-null element call, matching the non-null read in
            // deserialize.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(
                LicenseData::class), value.data)
        }
    }
}
