/*
 * Converts the player's ad-manifest-loaded event to and from a three-element structure with
 * kotlinx.serialization, writing adConfig, an optional adBreak and downloadTime in that index
 * order. The descriptor fixes the element names and indices that both serialize and deserialize
 * address, so all three must change together. Ad types are resolved through a contextual
 * serializer that falls back to polymorphic handling. Decoding accepts either sequential formats
 * or keyed formats that report indices in any order, records decoded elements in a bitmask and
 * rejects input that lacks a required element.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The nullable polymorphic AdBreak serializer is cast to KSerializer<AdBreak> so it fits
 * ContextualSerializer's type parameter; this suppresses the unchecked-cast warning for that cast.
 */
@Suppress("UNCHECKED_CAST")
internal object AdManifestLoadedSerializer : KSerializer<AdManifestLoaded> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded") {
        element<AdConfig>("adConfig")
        // Marked optional so decoders accept input without adBreak, which lets serialize leave the
        // key out.
        element<AdBreak>("adBreak", isOptional = true)
        element<Long>("downloadTime")
    }

    override fun serialize(encoder: Encoder, value: AdManifestLoaded) {
        encoder.beginStructure(descriptor).also {
            it.encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                value.adConfig
            )

            // adBreak is written when it is non-null, or when it is null and the encoder is
            // configured to write defaults; otherwise the key is omitted, which the optional flag
            // on element 1 allows.
            if (it.shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                it.encodeNullableSerializableElement(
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

            it.encodeLongElement(descriptor, 2, value.downloadTime)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdManifestLoaded {
        val composite = decoder.beginStructure(descriptor)
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        var downloadTime = 0L
        // Bit n is set once element n has been decoded
        var seen = 0

        // Sequential formats deliver every element in index order, so all three are read directly
        // and seen is set to 7, meaning bits 0, 1 and 2 are all set.
        if (composite.decodeSequentially()) {
            adConfig = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray())
            )
            adBreak = composite.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray()
                )
            )
            downloadTime = composite.decodeLongElement(descriptor, 2)
            seen = 7
        } else {
            // Keyed formats may report elements in any order or skip them; each branch passes the
            // value decoded so far as the old value and sets that element's bit.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        adConfig = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                            adConfig
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        adBreak = composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray()
                            ),
                            adBreak
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        downloadTime = composite.decodeLongElement(descriptor, 2)
                        seen = seen or 4
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // adConfig and downloadTime are required, adBreak is optional
        if (seen and 5 != 5) {
            // Lists the names of required elements whose bit is still clear: if only downloadTime
            // was seen, seen is 4, 5 and inv(4) gives 1, so only index 0 passes and the exception
            // names adConfig.
            val missingFields = (0 until descriptor.elementsCount)
                .filter { (5 and seen.inv()) and (1 shl it) != 0 }
                .map(descriptor::getElementName)
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // Passing the check means bit 0 was set, so adConfig holds a decoded value, while a
        // missing adBreak simply stays null.
        return AdManifestLoaded(adConfig!!, adBreak, downloadTime)
    }
}
