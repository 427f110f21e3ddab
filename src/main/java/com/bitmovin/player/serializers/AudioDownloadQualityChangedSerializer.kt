/*
 * Converts SourceEvent.AudioDownloadQualityChanged to and from a two-element structure whose
 * elements, sourceQuality and targetQuality, carry the event's oldAudioQuality and
 * newAudioQuality. Both elements go through a ContextualSerializer for AudioQuality, so the
 * concrete serializer is looked up in the format's serializers module at runtime. Decoding
 * collects each element into a local and sets a bit in a mask for it. The event is built only when
 * both bits are set; otherwise a missing-field exception is thrown.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged> {
    /**
     * Indexes 0 and 1 added here are the indexes that deserialize and serialize pass. The false
     * flag marks both elements as required, which matches the mask of 3 checked after decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(SourceEvent.AudioDownloadQualityChanged::class.qualifiedName ?: "", null, 2).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }
    override fun deserialize(decoder: Decoder): SourceEvent.AudioDownloadQualityChanged {
        var seen1 = 0
        var element0: AudioQuality? = null
        var element1: AudioQuality? = null

        decoder.beginStructure(descriptor).let { local1 ->
            if (local1.decodeSequentially()) {
                // In sequential mode the format delivers every element in descriptor order, so
                // both are read directly and the mask is set to 3 without a per-element check.
                element0 = local1.decodeNullableSerializableElement(descriptor,
                    0,
                    ContextualSerializer(AudioQuality::class),
                    null)
                element1 = local1.decodeNullableSerializableElement(descriptor,
                    1,
                    ContextualSerializer(AudioQuality::class),
                    null)
                seen1 = 3
            } else {
                // Otherwise indexes arrive in any order until DECODE_DONE, and each one ORs in its
                // bit: 1 for index 0 and 2 for index 1. Input holding only sourceQuality leaves
                // the mask at 1.
                local@while (true) {
                    val index = local1.decodeElementIndex(descriptor)
                    if (index == DECODE_DONE) break@local
                    when (index) {
                        0 -> {
                            element0 = local1.decodeNullableSerializableElement(descriptor,
                                0,
                                ContextualSerializer(AudioQuality::class),
                                element0)
                            seen1 = seen1 or 1
                        }
                        1 -> {
                            element1 = local1.decodeNullableSerializableElement(descriptor,
                                1,
                                ContextualSerializer(AudioQuality::class),
                                element1)
                            seen1 = seen1 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            local1.endStructure(descriptor)
        }
        return when {
            // Only a mask of 3 passes; with a mask of 1 the exception reports targetQuality as
            // missing. A present element may still decode to null, and that null goes into the
            // event unchanged.
            seen1 != 3 -> throwMissingFieldException(seen1, 3, descriptor)
            else -> SourceEvent.AudioDownloadQualityChanged(element0,
                element1)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioDownloadQualityChanged) {
        // Both elements are written every time, in index order 0 then 1, even when a quality is
        // null.
        val local = encoder.beginStructure(descriptor)
        local.encodeNullableSerializableElement(descriptor,
            0,
            ContextualSerializer(AudioQuality::class),
            value.oldAudioQuality)
        local.encodeNullableSerializableElement(descriptor,
            1,
            ContextualSerializer(AudioQuality::class),
            value.newAudioQuality)
        local.endStructure(descriptor)
    }
}
