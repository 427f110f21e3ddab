/*
 * Reads and writes LiveConfig as four optional elements: a contextual LowLatencyConfig, a list of
 * contextual SynchronizationConfigEntry items, and two doubles. Each element has a default: null,
 * an empty list, -1.0 and -40.0. serialize skips an element whose value equals its default unless
 * the format asks for defaults, and deserialize starts from the same defaults, so a skipped
 * element decodes to the value it had. The defaults in deserialize and the comparisons in
 * serialize have to stay identical for this round trip to hold.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object LiveConfigSerializer : KSerializer<LiveConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.live.LiveConfig") {
        // Every element is optional, so empty input decodes to a LiveConfig made only of the
        // defaults.
        element("lowLatencyConfig", ContextualSerializer(LowLatencyConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("synchronization", ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())).descriptor, isOptional = true)
        element<Double>("liveEdgeOffset", isOptional = true)
        element<Double>("minTimeShiftBufferDepth", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): LiveConfig {
        return decoder.decodeStructure(descriptor) {
            // Defaults are kept for elements that are absent
            var lowLatencyConfig: LowLatencyConfig? = null
            var synchronization: List<SynchronizationConfigEntry> = listOf()
            var liveEdgeOffset: Double = -1.0
            var minTimeShiftBufferDepth: Double = -40.0

            // The sequential path reads all four elements and never falls back to a default.
            if (decodeSequentially()) { // sequential decoding protocol
                lowLatencyConfig = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(LowLatencyConfig::class, null, emptyArray()))
                synchronization = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())))
                liveEdgeOffset = decodeDoubleElement(descriptor, 2)
                minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)
            } else {
                while (true) {
                    // Elements may arrive in any order; an unknown index ends decoding with
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> lowLatencyConfig = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(LowLatencyConfig::class, null, emptyArray()), lowLatencyConfig)
                        1 -> synchronization = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())), synchronization)
                        2 -> liveEdgeOffset = decodeDoubleElement(descriptor, 2)
                        3 -> minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            LiveConfig(
                lowLatencyConfig = lowLatencyConfig,
                synchronization = synchronization,
                liveEdgeOffset = liveEdgeOffset,
                minTimeShiftBufferDepth = minTimeShiftBufferDepth,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: LiveConfig) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.lowLatencyConfig != null) {
                encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(LowLatencyConfig::class, null, emptyArray()), value.lowLatencyConfig)
            }
            // The comparison uses list equality, so any empty list counts as the default and is
            // left out.
            if (shouldEncodeElementDefault(descriptor, 1) || value.synchronization != listOf<SynchronizationConfigEntry>()) {
                encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())), value.synchronization)
            }
            // Example: with liveEdgeOffset -1.0, minTimeShiftBufferDepth -25.0 and defaults not
            // encoded, only minTimeShiftBufferDepth is written; decoding sets it to -25.0 and
            // keeps liveEdgeOffset at -1.0.
            if (shouldEncodeElementDefault(descriptor, 2) || value.liveEdgeOffset != -1.0) {
                encodeDoubleElement(descriptor, 2, value.liveEdgeOffset)
            }
            // The comparison is exact, so only a value of precisely -40.0 is left out.
            if (shouldEncodeElementDefault(descriptor, 3) || value.minTimeShiftBufferDepth != -40.0) {
                encodeDoubleElement(descriptor, 3, value.minTimeShiftBufferDepth)
            }
        }
    }
}
