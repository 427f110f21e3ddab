/*
 * Hand-written serializer for VrConfig with six optional elements, each falling back to a default
 * when absent. deserialize starts its locals at those defaults, overwrites the ones it reads, then
 * builds the VrConfig, resolving content type and viewing window last. serialize mirrors this. It
 * skips an element equal to its default unless the format asks for defaults to be encoded, and
 * decoding then restores the skipped value. The default values in both methods have to stay
 * identical for a round trip to keep its value.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("MagicNumber")
internal object VrConfigSerializer : KSerializer<VrConfig> {

    /**
     * The declaration order fixes indices 0 to 5, which both methods use, so reordering these
     * elements means changing every index below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrConfig") {
            element<VrContentType>("contentType", isOptional = true)
            element<Boolean>("stereo", isOptional = true)
            element<Double>("startPosition", isOptional = true)
            element<Double>("viewingDirectionChangeEventInterval", isOptional = true)
            element<Double>("viewingDirectionChangeThreshold", isOptional = true)
            // The viewing window uses a contextual descriptor, so its real serializer is looked up
            // in the format's serializers module at runtime.
            element(
                "viewingWindow",
                ContextualSerializer(VrViewingWindowConfig::class).descriptor,
                isOptional = true
            )
        }

    override fun deserialize(decoder: Decoder): VrConfig {
        decoder.beginStructure(descriptor).run {
            var contentType: VrContentType? = null
            // a decoded null content type is kept, only a missing one falls back to the default
            var hasContentType = false
            // These starting values are the defaults for absent elements and match the values
            // serialize compares against: false, 0.0, 0.25 and 5.0.
            var stereo = false
            var startPosition = 0.0
            var viewingDirectionChangeEventInterval = 0.25
            var viewingDirectionChangeThreshold = 5.0
            // Null here only means the element was absent, and it is replaced by
            // VrViewingWindowConfig() when the result is built.
            var viewingWindow: VrViewingWindowConfig? = null

            // In sequential mode all six elements are read in order and none fall back to a
            // default, so hasContentType is set unconditionally.
            if (decodeSequentially()) {
                contentType = decodeNullableSerializableElement(descriptor, 0, VrContentType.serializer())
                hasContentType = true
                stereo = decodeBooleanElement(descriptor, 1)
                startPosition = decodeDoubleElement(descriptor, 2)
                viewingDirectionChangeEventInterval = decodeDoubleElement(descriptor, 3)
                viewingDirectionChangeThreshold = decodeDoubleElement(descriptor, 4)
                viewingWindow =
                    decodeSerializableElement(descriptor, 5, ContextualSerializer(VrViewingWindowConfig::class))
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break
                        0 -> {
                            contentType = decodeNullableSerializableElement(
                                descriptor, 0, VrContentType.serializer(), contentType
                            )
                            hasContentType = true
                        }
                        1 -> stereo = decodeBooleanElement(descriptor, 1)
                        2 -> startPosition = decodeDoubleElement(descriptor, 2)
                        3 -> viewingDirectionChangeEventInterval = decodeDoubleElement(descriptor, 3)
                        4 -> viewingDirectionChangeThreshold = decodeDoubleElement(descriptor, 4)
                        // The previous value is passed so a repeated key can be merged by the
                        // decoder.
                        5 -> viewingWindow = decodeSerializableElement(
                            descriptor, 5, ContextualSerializer(VrViewingWindowConfig::class), viewingWindow
                        )
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // endStructure must run before the return below, which exits deserialize from inside
            // the run block.
            endStructure(descriptor)

            // Input with no contentType yields VrContentType.None, while an explicit null stays
            // null.
            return VrConfig(
                if (hasContentType) contentType else VrContentType.None,
                stereo,
                startPosition,
                viewingDirectionChangeEventInterval,
                viewingDirectionChangeThreshold,
                viewingWindow ?: VrViewingWindowConfig()
            )
        }
    }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        encoder.beginStructure(descriptor).run {
            // A null content type differs from None, so it is written as null, and decoding then
            // keeps null instead of substituting None.
            if (shouldEncodeElementDefault(descriptor, 0) || VrContentType.None != value.vrContentType) {
                encodeNullableSerializableElement(descriptor, 0, VrContentType.serializer(), value.vrContentType)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.isStereo) {
                encodeBooleanElement(descriptor, 1, value.isStereo)
            }

            // The value is written only when it differs from 0.0. For example, 12.5 is written and
            // 0.0 is omitted, and decoding then restores 0.0.
            if (shouldEncodeElementDefault(descriptor, 2) || value.startPosition.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 2, value.startPosition)
            }

            // The comparison value 0.25 must equal the starting value in deserialize, or an
            // omitted interval would decode to a different number.
            if (shouldEncodeElementDefault(descriptor, 3) ||
                value.viewingDirectionChangeEventInterval.compareTo(0.25) != 0
            ) {
                encodeDoubleElement(descriptor, 3, value.viewingDirectionChangeEventInterval)
            }

            // The comparison value 5.0 matches the default threshold used by deserialize.
            if (shouldEncodeElementDefault(descriptor, 4) ||
                value.viewingDirectionChangeThreshold.compareTo(5.0) != 0
            ) {
                encodeDoubleElement(descriptor, 4, value.viewingDirectionChangeThreshold)
            }

            // The window is compared with a freshly built default. When they are equal the element
            // is omitted, and deserialize recreates it with VrViewingWindowConfig().
            if (shouldEncodeElementDefault(descriptor, 5) || value.viewingWindow !=
                VrViewingWindowConfig()
            ) {
                encodeSerializableElement(
                    descriptor, 5, ContextualSerializer(VrViewingWindowConfig::class), value.viewingWindow
                )
            }

            endStructure(descriptor)
        }
    }
}
