/*
 * Converts a PlayerEvent.AdSkipped to and from a structure with one optional element, ad, written
 * in the shape that kotlinx.serialization's plugin generates. deserialize reads elements either
 * sequentially or by index, records which ones were read in a bit mask, and builds the event from
 * them. serialize writes ad only when it is present or when the format asks for defaults. Both
 * directions resolve Ad through a contextual serializer, so the serializers module of the encoder
 * or decoder decides how an ad's concrete type is written.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdSkippedSerializer: KSerializer<PlayerEvent.AdSkipped> {
    /**
     * Element 0 is flagged optional, so input may leave ad out entirely.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped", null, 1).apply {
        addElement("ad", true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped {
        // Looks up a serializer for Ad in the decoder's module and otherwise falls back to
        // polymorphic handling that accepts null.
        val adSerializer = ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray())
        var ad: Ad? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.beginStructure(descriptor).apply {
            // In sequential mode the format hands over elements in descriptor order with none
            // skipped, so element 0 is read directly and marked as seen.
            if (decodeSequentially()) {
                ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, null)
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // Passing the current ad gives the element serializer the earlier
                            // value when the key appears twice.
                            ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, ad)
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // No element is required, so the required mask is 0 and this check passes for any seen
        // value.
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, descriptor)
        }
        // If bit 1 was never set, the event gets a null ad.
        return PlayerEvent.AdSkipped(if ((seen and 1) != 0) ad else null)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        return Unit.apply {
            encoder.beginStructure(descriptor).apply {
                // A null ad is skipped unless the format encodes defaults, which matches the
                // optional flag, so decoding restores null.
                if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                        value.ad
                    )
                }
                endStructure(descriptor)
            }
        }
    }
}
