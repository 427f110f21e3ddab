/*
 * Converts PlayerEvent.CastStarted to and from a structure with one element, deviceName, which
 * holds a nullable String. The file-level suppression gives access to kotlinx.serialization's
 * internal StringSerializer and throwMissingFieldException. Decoding records in a one-bit mask
 * whether deviceName appeared and builds the event only when it did. Encoding writes the element
 * every time, including when it is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(PlayerEvent.CastStarted::class.qualifiedName ?: "", null, 1).apply {
        // The false flag makes deviceName required: input that lacks it fails, although a present
        // value may itself be null.
        addElement("deviceName", false)
    }
    override fun deserialize(decoder: Decoder): PlayerEvent.CastStarted {
        var seen1 = 0
        var element0: String? = null

        decoder.beginStructure(descriptor).let { local1 ->
            if (local1.decodeSequentially()) {
                // Sequential decoding reads the single element directly and marks it as seen.
                element0 = local1.decodeNullableSerializableElement(descriptor,
                    0,
                    StringSerializer,
                    null)
                seen1 = 1
            } else {
                // Any index other than 0 lies outside the one-element descriptor and raises
                // UnknownFieldException. If deviceName repeats, element0 holds the last value
                // read.
                local@while (true) {
                    val index = local1.decodeElementIndex(descriptor)
                    if (index == DECODE_DONE) break@local
                    when (index) {
                        0 -> {
                            element0 = local1.decodeNullableSerializableElement(descriptor,
                                0,
                                StringSerializer,
                                element0)
                            seen1 = seen1 or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            local1.endStructure(descriptor)
        }
        // A mask of 0 means the input never contained deviceName, as with an empty object, so
        // decoding stops here.
        if (seen1 != 1) throwMissingFieldException(seen1, 1, descriptor)
        return PlayerEvent.CastStarted(element0)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStarted) {
        val local = encoder.beginStructure(descriptor)
        local.encodeNullableSerializableElement(descriptor,
            0,
            StringSerializer,
            value.deviceName)
        local.endStructure(descriptor)
    }
}
