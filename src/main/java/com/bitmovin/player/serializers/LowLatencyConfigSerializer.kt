/*
 * Hand-written serializer for the low-latency live config with three optional elements, each with
 * a built-in default. Decoding records which elements were present in a bit mask and replaces each
 * missing one with its default. Encoding leaves out any value equal to its default unless the
 * encoder asks for defaults. Because of this, the default literals in deserialize and serialize
 * must stay identical, or a value left out when writing would come back different when read. The
 * two synchronization configs use a contextual serializer, so the format's serializers module must
 * provide one for that class.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig> {
    /**
     * The true flag marks every element as optional, which allows serialize to skip elements that
     * hold default values.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencyConfig", null, 3).apply {
            addElement("targetLatency", true)
            addElement("catchupConfig", true)
            addElement("fallbackConfig", true)
        }

    /**
     * Decoding never fails on missing elements; it only throws on an unknown index or a malformed
     * element.
     */
    override fun deserialize(decoder: Decoder): LowLatencyConfig {
        val composite = decoder.beginStructure(descriptor)
        // Placeholders only; an unread element is replaced by its default when the result is
        // built, never by these values.
        var targetLatency = 0.0
        var catchupConfig: LowLatencySynchronizationConfig? = null
        var fallbackConfig: LowLatencySynchronizationConfig? = null
        // bit mask of the elements that were read; unread elements take their defaults
        var seen = 0

        with(composite) {
            if (decodeSequentially()) { // sequential decoding protocol
                targetLatency = decodeDoubleElement(descriptor, 0)
                // The contextual serializer is looked up in the decoder's serializers module when
                // used, not fixed at compile time.
                catchupConfig = decodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                )
                fallbackConfig = decodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                )
                // 7 sets bits 0 to 2, so no defaults are applied after a sequential read.
                seen = 7
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            targetLatency = decodeDoubleElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The previous value is passed in so a repeated element can update
                            // what was already read.
                            catchupConfig = decodeSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(LowLatencySynchronizationConfig::class),
                                catchupConfig,
                            )
                            seen = seen or 2
                        }
                        2 -> {
                            fallbackConfig = decodeSerializableElement(
                                descriptor,
                                2,
                                ContextualSerializer(LowLatencySynchronizationConfig::class),
                                fallbackConfig,
                            )
                            seen = seen or 4
                        }
                        // The label leaves the while loop rather than just the when; any index
                        // above 2 throws.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // no element is required, so this never throws
        if ((seen and 0) != 0) {
            throwMissingFieldException(seen, 0, descriptor)
        }

        // Example: input holding only targetLatency 5.0 gives seen 1, so the result is 5.0 with
        // catchup rate 1.2 and fallback rate 0.95.
        return LowLatencyConfig(
            targetLatency = if ((seen and 1) == 0) 3.0 else targetLatency,
            catchupConfig = if ((seen and 2) == 0) LowLatencySynchronizationConfig(
                playbackRate = 1.2f,
            ) else catchupConfig!!,
            fallbackConfig = if ((seen and 4) == 0) LowLatencySynchronizationConfig(
                playbackRate = 0.95f,
            ) else fallbackConfig!!
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
        encoder.encodeStructure(descriptor) {
            // Example: with default encoding off, targetLatency 3.0 is not written, and decoding
            // then restores 3.0 from the missing bit.
            if (shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != 3.0) {
                encodeDoubleElement(descriptor, 0, value.targetLatency)
            }
            // A newly built default config is compared by value, so the literal 1.2f must match
            // the one in deserialize.
            if (shouldEncodeElementDefault(descriptor, 1) || value.catchupConfig != LowLatencySynchronizationConfig(
                    playbackRate = 1.2f,
                )
            ) {
                encodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    value.catchupConfig
                )
            }
            // Same rule as above with 0.95f; changing either default in only one place breaks
            // round trips for values left out.
            if (shouldEncodeElementDefault(descriptor, 2) || value.fallbackConfig != LowLatencySynchronizationConfig(
                    playbackRate = 0.95f,
                )
            ) {
                encodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    value.fallbackConfig
                )
            }
        }
    }
}
