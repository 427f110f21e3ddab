/*
 * Converts TweaksConfig to and from a structure of eleven elements, and every element is optional
 * with a default. Decoding sets bit i of bits0 when element i arrives and then builds the config,
 * taking the decoded value where the bit is set and the hard-coded default where it is not.
 * Encoding skips an element whose value equals that same default unless the encoder asks for
 * defaults. The defaults in deserialize and serialize therefore have to stay identical, or values
 * would change on a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.serializers

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object TweaksConfigSerializer : KSerializer<TweaksConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.TweaksConfig", null, 11).apply {
            // Every element is declared optional, so absent keys fall back to defaults instead of
            // raising a missing-field error.
            addElement("timeChangedInterval", true)
            addElement("bandwidthEstimateWeightLimit", true)
            addElement("languagePropertyNormalization", true)
            addElement("localDynamicDashWindowUpdateInterval", true)
            addElement("useFiletypeExtractorFallbackForHls", true)
            addElement("useDrmSessionForClearPeriods", true)
            addElement("useDrmSessionForClearSources", true)
            addElement("shouldApplyTtmlRegionWorkaround", true)
            addElement("devicesThatRequireSurfaceWorkaround", true)
            addElement("enableImageMediaPlaylistThumbnailParsingForLive", true)
            addElement("enableExoPlayerDebugLogging", true)
        }

    override fun deserialize(decoder: Decoder): TweaksConfig {
        val dec = decoder.beginStructure(descriptor)
        var bits0 = 0
        // local0 through local10 are placeholders. Each one is read only when its presence bit is
        // set, and the constructor call substitutes the real default otherwise.
        var local0 = 0.0
        var local1 = 0
        var local2 = false
        var local3: Double? = null
        var local4 = false
        var local5 = false
        var local6 = false
        var local7 = false
        var local8: List<DeviceDescription>? = null
        var local9 = false
        var local10 = false
        if (dec.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order.
            local0 = dec.decodeDoubleElement(descriptor, 0)
            local1 = dec.decodeIntElement(descriptor, 1)
            local2 = dec.decodeBooleanElement(descriptor, 2)
            // Element 3 is a nullable double, so an explicit null in the input decodes to null
            // rather than failing.
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, null)
            local4 = dec.decodeBooleanElement(descriptor, 4)
            local5 = dec.decodeBooleanElement(descriptor, 5)
            local6 = dec.decodeBooleanElement(descriptor, 6)
            local7 = dec.decodeBooleanElement(descriptor, 7)
            // The DeviceDescription contextual serializer is given no fallback. Encoding or
            // decoding this list therefore needs a DeviceDescription serializer registered in the
            // serializers module.
            local8 = dec.decodeSerializableElement(
                descriptor,
                8,
                ArrayListSerializer(ContextualSerializer(DeviceDescription::class)),
                null
            )
            local9 = dec.decodeBooleanElement(descriptor, 9)
            local10 = dec.decodeBooleanElement(descriptor, 10)
            // Eleven one bits, one per element, mark every field as present, so no default is
            // substituted after a sequential pass.
            bits0 = 0b11111111111
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = dec.decodeDoubleElement(descriptor, 0)
                        bits0 = bits0 or 0b1
                    }
                    1 -> {
                        local1 = dec.decodeIntElement(descriptor, 1)
                        bits0 = bits0 or 0b10
                    }
                    2 -> {
                        local2 = dec.decodeBooleanElement(descriptor, 2)
                        bits0 = bits0 or 0b100
                    }
                    3 -> {
                        // The current local3 is passed as the previous value, so a repeated key is
                        // decoded with the earlier result available.
                        local3 = dec.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, local3)
                        bits0 = bits0 or 0b1000
                    }
                    4 -> {
                        local4 = dec.decodeBooleanElement(descriptor, 4)
                        bits0 = bits0 or 0b10000
                    }
                    5 -> {
                        local5 = dec.decodeBooleanElement(descriptor, 5)
                        bits0 = bits0 or 0b100000
                    }
                    6 -> {
                        local6 = dec.decodeBooleanElement(descriptor, 6)
                        bits0 = bits0 or 0b1000000
                    }
                    7 -> {
                        local7 = dec.decodeBooleanElement(descriptor, 7)
                        bits0 = bits0 or 0b10000000
                    }
                    8 -> {
                        local8 = dec.decodeSerializableElement(
                            descriptor,
                            8,
                            ArrayListSerializer(ContextualSerializer(DeviceDescription::class)),
                            local8
                        )
                        // Element 8 sets bit 8, which is 0b100000000 or 256. Bit i always
                        // corresponds to element i throughout this method.
                        bits0 = bits0 or 0b100000000
                    }
                    9 -> {
                        local9 = dec.decodeBooleanElement(descriptor, 9)
                        bits0 = bits0 or 0b1000000000
                    }
                    10 -> {
                        local10 = dec.decodeBooleanElement(descriptor, 10)
                        bits0 = bits0 or 0b10000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // No element is required, so the required mask is 0. Masking bits0 with 0 always yields 0,
        // and this check can never throw.
        if (0 and bits0 != 0) throwMissingFieldException(bits0, 0, descriptor)
        // For example, input holding only bandwidthEstimateWeightLimit = 500 leaves bits0 = 0b10.
        // The result has 500 for that field and the defaults for the rest: 0.2, true, null, false,
        // false, false, true, an empty list, false and false.
        return TweaksConfig(
            if (0b1 and bits0 == 0) 0.2 else local0,
            if (0b10 and bits0 == 0) 2000 else local1,
            if (0b100 and bits0 == 0) true else local2,
            if (0b1000 and bits0 == 0) null else local3,
            if (0b10000 and bits0 == 0) false else local4,
            if (0b100000 and bits0 == 0) false else local5,
            if (0b1000000 and bits0 == 0) false else local6,
            if (0b10000000 and bits0 == 0) true else local7,
            if (0b100000000 and bits0 == 0) emptyList() else local8!!,
            if (0b1000000000 and bits0 == 0) false else local9,
            if (0b10000000000 and bits0 == 0) false else local10,
        )
    }

    /**
     * Every element follows one rule: write it when the encoder wants defaults or when the value
     * differs from the default used in deserialize.
     */
    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        val out = encoder.beginStructure(descriptor)
        // compareTo is used instead of equality. A NaN interval compares unequal to 0.2 and is
        // written, while exactly 0.2 is omitted.
        if (out.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.timeChangedInterval.compareTo(0.2) != 0
        ) {
            out.encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
        }
        if (out.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.bandwidthEstimateWeightLimit != 2000
        ) {
            out.encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
        }
        // The default here is true, so the element is written only when the value is false, or
        // when defaults are requested.
        if (out.shouldEncodeElementDefault(
                descriptor,
                2
            ) || !value.languagePropertyNormalization
        ) {
            out.encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
        }
        // The default here is null, so any non-null interval is written.
        if (out.shouldEncodeElementDefault(
                descriptor,
                3
            ) || value.localDynamicDashWindowUpdateInterval != null
        ) {
            out.encodeNullableSerializableElement(
                descriptor,
                3,
                DoubleSerializer,
                value.localDynamicDashWindowUpdateInterval
            )
        }
        if (out.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.useFiletypeExtractorFallbackForHls
        ) {
            out.encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
        }
        if (out.shouldEncodeElementDefault(
                descriptor,
                5
            ) || value.useDrmSessionForClearPeriods
        ) {
            out.encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
        }
        if (out.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.useDrmSessionForClearSources
        ) {
            out.encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
        }
        // The TTML workaround defaults to true, so the condition negates it and writes only a
        // false value.
        if (out.shouldEncodeElementDefault(
                descriptor,
                7
            ) || !value.shouldApplyTtmlRegionWorkaround
        ) {
            out.encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
        }
        // The comparison uses list equality, so any non-empty list is written and an empty list of
        // any implementation is skipped.
        if (out.shouldEncodeElementDefault(
                descriptor,
                8
            ) || value.devicesThatRequireSurfaceWorkaround != emptyList<DeviceDescription>()
        ) {
            out.encodeSerializableElement(
                descriptor,
                8,
                ArrayListSerializer(ContextualSerializer(DeviceDescription::class)),
                value.devicesThatRequireSurfaceWorkaround
            )
        }
        if (out.shouldEncodeElementDefault(
                descriptor,
                9
            ) || value.enableImageMediaPlaylistThumbnailParsingForLive
        ) {
            out.encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
        }
        // The last element at index 10 defaults to false, so it is written only when debug logging
        // is enabled.
        if (out.shouldEncodeElementDefault(
                descriptor,
                10
            ) || value.enableExoPlayerDebugLogging
        ) {
            out.encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
        }
        // The structure is closed only after all eleven conditional writes, and an element skipped
        // above is simply absent from the output.
        out.endStructure(descriptor)
    }
}
