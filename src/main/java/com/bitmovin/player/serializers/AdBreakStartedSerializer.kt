/*
 * Converts PlayerEvent.AdBreakStarted to and from a structure with one optional, nullable element,
 * "adBreak", at index 0. The ad break is handed to a contextual serializer that falls back to a
 * nullable polymorphic serializer for AdBreak, so its concrete subtype is resolved when the code
 * runs. Decoding accepts either sequential or indexed element order. Encoding leaves the element
 * out when it is null, unless the format asks for defaults.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted> {
    /**
     * The serial name is the event's qualified class name. Element 0 is marked optional, which is
     * why deserialize can finish with adBreak still null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted") {
        element<AdBreak?>("adBreak", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakStarted {
        // This stays null when the input has no adBreak element, which gives an event with no ad
        // break.
        var adBreak: AdBreak? = null
        decoder.decodeStructure(descriptor) {
            // Formats that report sequential decoding supply every element in descriptor order, so
            // index 0 is read directly with no index loop.
            if (decodeSequentially()) {
                // ContextualSerializer uses the serializer registered for AdBreak in the format's
                // serializers module if there is one, and otherwise the nullable polymorphic
                // fallback. The cast only hides the nullable type from the compiler.
                adBreak = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray(),
                    ),
                    null,
                )
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        // The current adBreak is passed as the previous value so a format can
                        // merge a repeated key. Any index other than 0 fails with
                        // UnknownFieldException.
                        0 -> adBreak = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray(),
                            ),
                            adBreak,
                        )
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        return PlayerEvent.AdBreakStarted(adBreak)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakStarted) {
        encoder.encodeStructure(descriptor) {
            // A null adBreak is omitted because decoding yields null when the element is absent.
            // Formats configured to encode defaults still write an explicit null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray(),
                    ),
                    value.adBreak,
                )
            }
        }
    }
}
