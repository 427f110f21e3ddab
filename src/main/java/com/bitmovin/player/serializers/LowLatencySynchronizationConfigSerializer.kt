/*
 * Converts LowLatencySynchronizationConfig to and from a three-element structure made of two
 * optional double thresholds and a required float playback rate. Decoding starts from the
 * thresholds' defaults, overwrites whatever the input provides, tracks decoded elements in a
 * bitmask, and insists only on the playback rate. Encoding drops each threshold that still equals
 * its default, so decoding and encoding rely on the same default values.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {

    /**
     * Element indexes 0 to 2 are the positions used in every decode and encode call below; only
     * playbackRate is marked required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", null, 3).apply {
            addElement("playbackRateThreshold", true)
            addElement("seekThreshold", true)
            addElement("playbackRate", false)
        }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig {
        // These defaults fill in absent thresholds and must stay equal to the values serialize
        // compares against, or an omitted threshold would decode to a different number.
        var playbackRateThreshold: Double = 1.0
        var seekThreshold: Double = 4.0
        var playbackRate = 0.0f

        var decodedFields = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                seekThreshold = decodeDoubleElement(descriptor, 1)
                playbackRate = decodeFloatElement(descriptor, 2)

                // 7 sets all three bits, since sequential mode provides every element.
                decodedFields = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                            decodedFields = decodedFields or 1
                        }
                        1 -> {
                            seekThreshold = decodeDoubleElement(descriptor, 1)
                            decodedFields = decodedFields or 2
                        }
                        2 -> {
                            playbackRate = decodeFloatElement(descriptor, 2)
                            decodedFields = decodedFields or 4
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Only bit 4, playbackRate, is required: input with just the two thresholds gives mask 3,
        // 3 and 4 is 0, so this throws.
        if (4 != (decodedFields and 4)) {
            throwMissingFieldException(decodedFields, 4, descriptor)
        }

        return LowLatencySynchronizationConfig(
                playbackRateThreshold = playbackRateThreshold,
                seekThreshold = seekThreshold,
                playbackRate = playbackRate,
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        return encoder.encodeStructure(descriptor) {
            // A threshold of 1.0 is skipped unless defaults are to be encoded; for example 1.5 is
            // written, and decoding a missing key restores 1.0.
            if (shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold != 1.0) {
                encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold != 4.0) {
                encodeDoubleElement(descriptor, 1, value.seekThreshold)
            }

            // playbackRate has no default and is always written.
            encodeFloatElement(descriptor, 2, value.playbackRate)
        }
    }
}
