/*
 * Converts a SourceEvent.AudioQualityRemoved to and from any kotlinx.serialization format as a
 * structure with one required element, audioQuality. The descriptor fixes the element name and
 * index 0 for both directions. deserialize reads that element either sequentially or by index,
 * records it in a bit mask, and fails if it never arrived. The AudioQuality value itself goes
 * through a contextual serializer, so the format must supply one in its serializers module.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
internal object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved",
        null,
        1
    ).apply {
        addElement("audioQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        var audioQuality: AudioQuality? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Formats that promise every element in declaration order skip the index loop and mark
            // the only element as read.
            if (decodeSequentially()) {
                audioQuality = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class))
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // A repeated key is decoded again with the earlier value passed in,
                            // and the latest result is kept.
                            audioQuality = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AudioQuality::class),
                                audioQuality
                            )
                            seen = seen or 1
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: an empty structure leaves seen at 0, and 0 and 1 is 0, so the missing-field
        // exception names audioQuality.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.AudioQualityRemoved(audioQuality as AudioQuality)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), value.audioQuality)
    }
}
