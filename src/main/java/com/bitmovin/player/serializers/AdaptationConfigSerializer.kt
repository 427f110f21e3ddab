/*
 * Converts AdaptationConfig to and from a structure of five optional elements, read either in
 * descriptor order when the decoder allows it or by index until the end marker. Each element read
 * sets one bit in a mask, and bit 0x10 later tells whether videoAdaptation appeared at all. Absent
 * elements fall back to defaults when the object is built, and serialize skips values equal to
 * those defaults unless the format asks for defaults. The indices 0 to 4 must match across the
 * descriptor, deserialize and serialize.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig> {
    /**
     * The order of the addElement calls fixes each element's index, and the decode and encode
     * branches below rely on that numbering.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.media.AdaptationConfig", null, 5).apply {
            addElement("initialBandwidthEstimateOverride", true)
            addElement("maxSelectableVideoBitrate", true)
            addElement("allowRebuffering", true)
            addElement("preload", true)
            addElement("videoAdaptation", true)
        }

    override fun deserialize(decoder: Decoder): AdaptationConfig {
        val composite = decoder.beginStructure(descriptor)
        var initialBandwidthEstimateOverride: Long? = null
        var maxSelectableVideoBitrate: Int? = null
        var allowRebuffering: Boolean? = null
        var preload: Boolean? = null
        var videoAdaptation: VideoAdaptation? = null
        // Bit mask of the element indices that were read
        var seen = 0

        // In sequential mode the format supplies every element in descriptor order, so all five
        // are read and the mask becomes 31 (1+2+4+8+16).
        if (composite.decodeSequentially()) {
            initialBandwidthEstimateOverride = composite.decodeNullableSerializableElement(
                descriptor, 0, Long.serializer(), null
            )
            maxSelectableVideoBitrate = composite.decodeIntElement(descriptor, 1)
            allowRebuffering = composite.decodeBooleanElement(descriptor, 2)
            preload = composite.decodeBooleanElement(descriptor, 3)
            videoAdaptation = composite.decodeNullableSerializableElement(
                descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), null
            )
            seen = 31
        } else {
            loop@ while (true) {
                // Indices come in whatever order the input has them. A repeated key is decoded
                // again and the later value is kept, and an index outside 0 to 4 raises
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        initialBandwidthEstimateOverride = composite.decodeNullableSerializableElement(
                            descriptor, index, Long.serializer(), initialBandwidthEstimateOverride
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        maxSelectableVideoBitrate = composite.decodeIntElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        allowRebuffering = composite.decodeBooleanElement(descriptor, index)
                        seen = seen or 4
                    }
                    3 -> {
                        preload = composite.decodeBooleanElement(descriptor, index)
                        seen = seen or 8
                    }
                    4 -> {
                        videoAdaptation = composite.decodeNullableSerializableElement(
                            descriptor, index, PolymorphicSerializer(VideoAdaptation::class), videoAdaptation
                        )
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the last element read so the decoder can close the structure
        // before the object is built.
        composite.endStructure(descriptor)
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, descriptor)
        }

        // Example: input holding only preload=false and videoAdaptation gives mask 8 or 16 = 24,
        // so the bitrate becomes DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE, rebuffering is allowed and
        // the bandwidth override stays null.
        val config = AdaptationConfig(
            initialBandwidthEstimateOverride,
            maxSelectableVideoBitrate ?: AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
            allowRebuffering ?: true,
            preload ?: AdaptationConfig.DEFAULT_PRELOAD,
        )
        // Only override the constructor's value when the element was present
        if ((seen and 0x10) != 0) {
            // An explicit null in the input clears the value, while a missing key keeps whatever
            // the constructor set.
            config.videoAdaptation = videoAdaptation
        }
        return config
    }

    /**
     * Each element is written when shouldEncodeElementDefault reports that the format encodes
     * defaults, or when the value differs from the fallback deserialize uses.
     */
    override fun serialize(encoder: Encoder, value: AdaptationConfig) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.initialBandwidthEstimateOverride != null) {
                encodeNullableSerializableElement(
                    descriptor, 0, Long.serializer(), value.initialBandwidthEstimateOverride
                )
            }
            if (
                shouldEncodeElementDefault(descriptor, 1) ||
                value.maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE
            ) {
                encodeIntElement(descriptor, 1, value.maxSelectableVideoBitrate)
            }
            // Decoding falls back to true, so this element is written only for false when defaults
            // are skipped.
            if (shouldEncodeElementDefault(descriptor, 2) || !value.isRebufferingAllowed) {
                encodeBooleanElement(descriptor, 2, value.isRebufferingAllowed)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.preload != AdaptationConfig.DEFAULT_PRELOAD) {
                encodeBooleanElement(descriptor, 3, value.preload)
            }
            // When written, the polymorphic serializer records the concrete VideoAdaptation
            // subtype along with its data.
            if (shouldEncodeElementDefault(descriptor, 4) || value.videoAdaptation != null) {
                encodeNullableSerializableElement(
                    descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), value.videoAdaptation
                )
            }
        }
    }
}
