/*
 * Converts BufferConfig to and from a three-element structure in which every element is optional
 * and has a default: a new BufferMediaTypeConfig() for audioAndVideo, 2.5 for startupThreshold and
 * 5.0 for restartThreshold. Deserialize marks each read element as a bit in a mask and substitutes
 * the default for any clear bit. Serialize skips any element equal to its default unless the
 * format asks for defaults. Both methods rely on the descriptor's index order, and the defaults
 * are repeated in both, so a change must be made in both places. BufferMediaTypeConfig goes
 * through a ContextualSerializer, which is looked up in the format's serializers module at
 * runtime.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object BufferConfigSerializer : KSerializer<BufferConfig> {
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor(BufferConfig::class.java.name, null, 3).apply {
            // true marks each element optional, which matches the fallback defaults applied in
            // deserialize.
            addElement("audioAndVideo", true)
            addElement("startupThreshold", true)
            addElement("restartThreshold", true)
        }
    }

    override fun deserialize(decoder: Decoder): BufferConfig {
        // Each set bit marks an element that has been read; unread elements fall back to defaults
        var bitMask = 0
        var audioAndVideo: BufferMediaTypeConfig? = null
        // These 0.0 values are placeholders only; if an element is never read, its bit stays clear
        // and 2.5 or 5.0 is returned instead.
        var startupThreshold = 0.0
        var restartThreshold = 0.0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                audioAndVideo = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(BufferMediaTypeConfig::class),
                    null
                )
                startupThreshold = decodeDoubleElement(descriptor, 1)
                restartThreshold = decodeDoubleElement(descriptor, 2)
                // "111" in base 2 is 7, with one bit for each element, because sequential decoding
                // reads all three.
                bitMask = "111".toInt(2)
            } else {
                var continueReading = true
                while (continueReading) {
                    // Indices may come in any order; bits 1, 2 and 4 ("1", "10", "100") mark
                    // elements 0, 1 and 2.
                    when (val elementIndex = decodeElementIndex(descriptor)) {
                        0 -> {
                            audioAndVideo = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(BufferMediaTypeConfig::class),
                                audioAndVideo
                            )
                            bitMask = bitMask or "1".toInt(2)
                        }
                        1 -> {
                            startupThreshold = decodeDoubleElement(descriptor, 1)
                            bitMask = bitMask or "10".toInt(2)
                        }
                        2 -> {
                            restartThreshold = decodeDoubleElement(descriptor, 2)
                            bitMask = bitMask or "100".toInt(2)
                        }
                        CompositeDecoder.DECODE_DONE -> continueReading = false
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }

        if (bitMask and "000".toInt(2) != 0) {
            throwMissingFieldException(bitMask, "000".toInt(2), descriptor)
        }

        // For example, input with only restartThreshold 8.0 leaves mask 4, which yields
        // BufferMediaTypeConfig(), 2.5 and 8.0.
        return BufferConfig(
            if (bitMask and "1".toInt(2) == 0) BufferMediaTypeConfig() else audioAndVideo!!,
            if (bitMask and "10".toInt(2) == 0) 2.5 else startupThreshold,
            if (bitMask and "100".toInt(2) == 0) 5.0 else restartThreshold
        )
    }

    override fun serialize(encoder: Encoder, value: BufferConfig) {
        encoder.encodeStructure(descriptor) {
            // The comparison uses BufferMediaTypeConfig equality against a freshly constructed
            // default, so an equal value is omitted unless defaults are requested.
            if (
                shouldEncodeElementDefault(descriptor, 0) ||
                value.audioAndVideo != BufferMediaTypeConfig()
            ) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(BufferMediaTypeConfig::class),
                    value.audioAndVideo
                )
            }
            if (
                shouldEncodeElementDefault(descriptor, 1) ||
                value.startupThreshold.compareTo(2.5) != 0
            ) {
                encodeDoubleElement(descriptor, 1, value.startupThreshold)
            }
            if (
                shouldEncodeElementDefault(descriptor, 2) ||
                value.restartThreshold.compareTo(5.0) != 0
            ) {
                encodeDoubleElement(descriptor, 2, value.restartThreshold)
            }
        }
    }
}
