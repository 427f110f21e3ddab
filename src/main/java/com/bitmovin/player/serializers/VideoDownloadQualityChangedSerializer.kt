/*
 * Converts the VideoDownloadQualityChanged source event to and from a two-element structure in
 * which element 0, named sourceQuality, carries oldVideoQuality and element 1, named
 * targetQuality, carries newVideoQuality. Both qualities are nullable and go through the
 * contextual VideoQuality serializer registered in the format's serializers module. Deserialize
 * reads the pair in order or by index, marks each in a bitmask and, after closing the structure,
 * throws if either key was absent; serialize writes both, null included, in index order.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoDownloadQualityChangedSerializer : KSerializer<VideoDownloadQualityChanged> {
    /**
     * The element names differ from the event's property names, so external data must use
     * sourceQuality and targetQuality.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged", null, 2
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): VideoDownloadQualityChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var fieldsRead = 0
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Sequential mode reads both elements in order and sets both mask bits at once.
        if (compositeDecoder.decodeSequentially()) {
            fieldsRead = 3
            oldVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), null
            ) as VideoQuality?
            newVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), null
            ) as VideoQuality?
        } else {
            var decoding = true

            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // Passing the value from an earlier occurrence lets a duplicated key be
                        // decoded with a previousValue; the later result replaces it.
                        oldVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), oldVideoQuality
                        ) as VideoQuality?
                        fieldsRead = fieldsRead or 1
                    }

                    1 -> {
                        newVideoQuality = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), newVideoQuality
                        ) as VideoQuality?
                        fieldsRead = fieldsRead or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // A key present with an explicit null still sets its bit, so null is accepted while an
        // absent key is not: reading only targetQuality gives fieldsRead 2, 2 and 3 is 2, and the
        // error reports sourceQuality.
        if (3 != (fieldsRead and 3)) {
            throwMissingFieldException(fieldsRead, 3, descriptor)
        }

        return VideoDownloadQualityChanged(oldVideoQuality = oldVideoQuality, newVideoQuality = newVideoQuality)
    }

    override fun serialize(encoder: Encoder, value: VideoDownloadQualityChanged) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.oldVideoQuality
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.newVideoQuality
        )
        compositeEncoder.endStructure(descriptor)
    }
}
