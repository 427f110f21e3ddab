// Uses the library's published-internal descriptor, serializer and missing-field helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {
    /**
     * The first three elements are registered as required, so deserialize insists on them;
     * adConfig is registered as optional, which lets serialize omit it and deserialize fall back
     * to null. The indices 0–3 used here must match the ones used in serialize and deserialize,
     * because element i sets bit 1 shl i in the seen mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdError", null, 4).apply {
        addElement("adItem", false)
        addElement("code", false)
        addElement("message", false)
        addElement("adConfig", true)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        encoder.encodeStructure(descriptor) {
            // adItem is encoded through a ContextualSerializer with no fallback, so the format's
            // serializers module must supply one for AdItem. A null adItem is written as an
            // explicit null rather than being skipped.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), value.adItem)
            encodeIntElement(descriptor, 1, value.code)
            // The message is nullable and is always written, so a null message appears as an
            // explicit null element.
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)

            // adConfig is skipped only when it is null and the format does not ask for defaults.
            // Any non-null value is always written.
            if(shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
                // The contextual lookup comes first and falls back to a polymorphic serializer
                // over AdConfig subtypes. The cast only adjusts the generic type of the nullable
                // wrapper.
                encodeNullableSerializableElement(descriptor, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()).nullable as KSerializer<AdConfig>, emptyArray()), value.adConfig)
            }
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        val composite = decoder.beginStructure(descriptor)
        var adItem: AdItem? = null
        // These are placeholders. The required elements are checked through seen before they are
        // used, so these initial values are never returned for them.
        var code = 0
        var message: String? = null
        var adConfig: AdConfig? = null
        // Bit i of seen is set when element i is read. For example, an input with adItem and
        // message but no code gives 1 or 4 = 5.
        var seen = 0
        // In sequential mode the format delivers every element in order, so all four are read
        // directly and seen becomes 15 (bits 0–3).
        if (composite.decodeSequentially()) {
            adItem = composite.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), null)
            code = composite.decodeIntElement(descriptor, 1)
            message = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            adConfig = composite.decodeNullableSerializableElement(descriptor, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()).nullable as KSerializer<AdConfig>, emptyArray()), null)
            seen = 15
        } else {
            // In this mode indices can arrive in any order. Each read passes the current value as
            // the previous one, so a repeated element is decoded with the earlier result
            // available.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        adItem = composite.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), adItem)
                        seen = seen or 1
                    }
                    1 -> {
                        code = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        message = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, message)
                        seen = seen or 4
                    }
                    3 -> {
                        adConfig = composite.decodeNullableSerializableElement(descriptor, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()).nullable as KSerializer<AdConfig>, emptyArray()), adConfig)
                        seen = seen or 8
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    else -> {
                        // Any index that is neither 0–3 nor DECODE_DONE stops decoding with an
                        // exception.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask 7 covers bits 0–2 (adItem, code and message). With seen = 5, the result of 5
        // and 7 is 5, not 7, so code is reported as missing.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // If bit 3 (value 8) is clear, adConfig never appeared and null is passed. In sequential
        // mode bit 3 is always set.
        return PlayerEvent.AdError(adItem, code, message, if ((seen and 8) == 0) null else adConfig)
    }
}
