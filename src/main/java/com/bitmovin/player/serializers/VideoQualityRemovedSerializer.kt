/*
 * Encodes SourceEvent.VideoQualityRemoved as a one-element structure, with "videoQuality" at index
 * 0, and decodes it back. A ContextualSerializer handles the VideoQuality value, so its actual
 * serializer comes from the format's serializers module at runtime. Deserialize reads into a
 * nullable local, tracks the element in a bit mask, rejects input without it, and then builds the
 * event.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualityRemovedSerializer : KSerializer<SourceEvent.VideoQualityRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved",
        null,
        1
    ).apply {
        addElement("videoQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        // The local is nullable only until decoding fills it, and the mask check ensures it is
        // assigned before use.
        var videoQuality: VideoQuality? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // There is no fallback serializer and there are no type-argument serializers, so
                // VideoQuality must be registered contextually in the format or decoding fails.
                videoQuality = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(VideoQuality::class, null, emptyArray())
                )
                seen = 1
            } else {
                LOOP@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@LOOP
                        0 -> {
                            // The current value is passed as the previous value, so a repeated
                            // element is decoded again over it.
                            videoQuality = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                                videoQuality
                            )
                            seen = seen or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The non-null decode call and the mask check above mean that videoQuality is set here.
        return SourceEvent.VideoQualityRemoved(
            videoQuality = videoQuality!!
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved) = encoder.encodeStructure(descriptor) {
        // Uses the same contextual lookup as decoding, so both directions share one registered
        // VideoQuality serializer.
        encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.videoQuality
        )
    }
}
