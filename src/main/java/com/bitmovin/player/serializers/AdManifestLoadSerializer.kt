/*
 * Converts an AdManifestLoad event to and from a two-element structure for kotlinx.serialization,
 * with a required adConfig and an optional, nullable adBreak. The descriptor fixes the element
 * names and indexes. Deserialize fills both values either in one sequential pass or through an
 * index loop, tracking a bitmask of seen elements, and builds the event once the required element
 * is confirmed. Both element types go through contextual serializers that fall back to polymorphic
 * ones, so the serializers module in use decides the concrete subclasses.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// The adBreak serializers use a nullable polymorphic fallback, hence the unchecked casts.
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AdManifestLoadSerializer : KSerializer<AdManifestLoad> {
    /**
     * Index 0 is adConfig and index 1 is adBreak; the true flag marks adBreak as optional, which
     * is why only bit 1 is checked after decoding and why serialize may skip it.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", null, 2).apply {
            addElement("adConfig", false)
            addElement("adBreak", true)
        }

    @Suppress("LongMethod")
    override fun deserialize(decoder: Decoder): AdManifestLoad {
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null

        // Bitmask of decoded elements: bit 1 for adConfig, bit 2 for adBreak.
        var decodedFields = 0
        decoder.decodeStructure(descriptor) {
            // A decoder in sequential mode delivers every element in descriptor order, so both are
            // read directly and the mask is set to 3 without checking each one.
            if (decodeSequentially()) {
                adConfig = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray())
                )
                adBreak = decodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray()
                    )
                )

                decodedFields = 3
            } else {
                while (true) {
                    // Elements may come in any order or be absent, and any index outside the
                    // descriptor is rejected rather than skipped.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            adConfig = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                                adConfig
                            )
                            decodedFields = decodedFields or 1
                        }
                        1 -> {
                            adBreak = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(
                                    AdBreak::class,
                                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                    emptyArray()
                                ),
                                adBreak
                            )
                            decodedFields = decodedFields or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Only adConfig is required: if the input held just adBreak the mask is 2, 2 and 1 gives
        // 0, and the call throws a missing-field error naming adConfig.
        if (1 != (decodedFields and 1)) {
            throwMissingFieldException(decodedFields, 1, descriptor)
        }

        // The bit check above ensures adConfig was assigned, so the non-null assertion holds;
        // adBreak stays null when absent.
        return AdManifestLoad(adConfig!!, adBreak)
    }

    override fun serialize(encoder: Encoder, value: AdManifestLoad) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                value.adConfig
            )

            // A null adBreak is omitted unless the format asks for defaults to be encoded, and it
            // decodes back to null when missing.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray()
                    ),
                    value.adBreak
                )
            }
        }
    }
}
