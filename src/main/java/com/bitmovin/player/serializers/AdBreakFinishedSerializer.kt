/*
 * Converts PlayerEvent.AdBreakFinished to and from a structure with one optional, nullable element
 * "adBreak". Its value is resolved through the format's contextual serializers and otherwise falls
 * back to polymorphic handling of a nullable AdBreak. The descriptor fixes that element at index
 * 0. deserialize reads it in either sequential or indexed mode and builds the event. serialize
 * writes the element only when it is non-null or the encoder asks for defaults.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// The contextual serializer falls back to the nullable polymorphic one, hence the unchecked casts
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class)
object AdBreakFinishedSerializer : KSerializer<PlayerEvent.AdBreakFinished> {
    /**
     * The single element sits at index 0, which the decode and encode paths below hard-code. It is
     * marked optional, so input that lacks the key is accepted.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished") {
            element(
                "adBreak",
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray(),
                ).nullable.descriptor,
                isOptional = true,
            )
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakFinished {
        return decoder.decodeStructure(descriptor) {
            // Starting at null means an absent element yields an event whose ad break is null,
            // matching the optional flag in the descriptor.
            var adBreak: AdBreak? = null

            // Sequential mode is used by formats that hand over elements in declaration order
            // without indices, so element 0 is read directly with no loop.
            if (decodeSequentially()) {
                adBreak = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray(),
                    ),
                )
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        // The value read so far is passed as the previous value, which the format
                        // may use if the key occurs more than once.
                        0 -> adBreak = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray(),
                            ),
                            adBreak,
                        )
                        // Only index 0 exists, so anything other than the end marker is rejected.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw SerializationException("Unknown index $index")
                    }
                }
            }

            PlayerEvent.AdBreakFinished(
                adBreak = adBreak,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakFinished) {
        encoder.encodeStructure(descriptor) {
            // A null ad break is left out unless defaults are encoded. Decoding then falls back to
            // null, so the value survives a round trip either way.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null)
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
