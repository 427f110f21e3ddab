/*
 * Serializes the VideoQualityAdded event as a structure with one required element, videoQuality.
 * That element's serializer is looked up contextually from the format's serializers module at run
 * time. Decoding reads the element in either sequential or indexed mode and records it in a
 * bitmask. It then fails with a missing-field error if the element never arrived, so the nullable
 * local can be unwrapped safely at the end.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualityAddedSerializer : KSerializer<SourceEvent.VideoQualityAdded> {
    /**
     * Index 0 is the only element. The false flag marks it as not optional, which the bitmask
     * check below enforces.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityAdded", null, 1).apply {
        addElement("videoQuality", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityAdded) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The ContextualSerializer has no fallback, so the serializers module must register a
        // VideoQuality serializer for encoding to work.
        compositeOutput.encodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.videoQuality)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityAdded {
        var bitmask0 = 0
        var videoQuality: VideoQuality? = null

        decoder.beginStructure(descriptor).also {
            // In sequential mode the format delivers every element in order, so index 0 is read
            // directly and marked present.
            if (it.decodeSequentially()) {
                videoQuality = it.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), null)
                bitmask0 = 0b00000001
            } else {
                loop@ while (true) {
                    when (val i = it.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // If index 0 appears twice, the earlier value is passed as
                            // previousValue and the last decoded value is kept.
                            videoQuality = it.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), videoQuality)
                            bitmask0 = bitmask0 or 0b00000001
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }.endStructure(descriptor)
        // For an empty input object the loop ends at DECODE_DONE with bitmask0 = 0. Since 0 and 1
        // give 0, which is not 1, a missing-field exception naming videoQuality is thrown.
        if (0b00000001 != (bitmask0 and 0b00000001)) throwMissingFieldException(bitmask0, 0b00000001, descriptor)

        // This line is reached only after bit 0 was set, right after videoQuality was assigned
        // from a decoded element.
        return SourceEvent.VideoQualityAdded(videoQuality!!)
    }

}
