// Uses the serialization plugin's internal descriptor class and missing-field helper.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes CastWaitingForDevice as a one-element structure holding castPayload. The payload goes
 * through a contextual serializer for CastPayload, which must be registered in the serializers
 * module of the format in use.
 */
object CastWaitingForDeviceSerializer : KSerializer<PlayerEvent.CastWaitingForDevice> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice", null, 1).apply {
            // The false flag makes castPayload required; deserialize throws when it never appears.
            addElement("castPayload", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastWaitingForDevice {
        decoder.beginStructure(descriptor).run {
            // Bit 0 of this mask is set once castPayload is decoded, and the check after
            // endStructure reads it.
            var bitField0 = 0
            var local0: com.bitmovin.player.api.event.data.CastPayload? = null

            // Sequential decoders guarantee every element in order, so the single element is
            // decoded directly with no prior value.
            if (decodeSequentially()) { // sequential decoding protocol
                local0 = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(com.bitmovin.player.api.event.data.CastPayload::class),
                    null
                )
                bitField0 = bitField0.or(1)
            } else {
                // Non-sequential formats report indices until DECODE_DONE. A second castPayload is
                // decoded with the first as its old value, and an unexpected index throws
                // UnknownFieldException.
                loop@while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(com.bitmovin.player.api.event.data.CastPayload::class),
                                local0
                            )
                            bitField0 = bitField0.or(1)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
            // Example: input without castPayload leaves bitField0 at 0, the masked value 0 is not
            // 1, and a missing-field exception is thrown.
            if (1 != bitField0.and(1)) throwMissingFieldException(bitField0, 1, descriptor)
            // The mask check guarantees local0 was assigned before it is passed to the
            // constructor.
            return com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice(local0!!)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastWaitingForDevice) {
        encoder.beginStructure(descriptor).run {
            // The payload is always encoded at index 0, then the structure is closed.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(com.bitmovin.player.api.event.data.CastPayload::class), value.castPayload)
            endStructure(descriptor)
        }
    }
}
