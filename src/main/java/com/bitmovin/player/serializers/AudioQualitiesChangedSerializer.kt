// Uses the library's published-internal descriptor and missing-field helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both quality lists are required, and each list item is resolved through the AudioQuality
 * serializer registered in the format's serializers module.
 */
internal object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged", null, 2).apply {
        addElement("oldAudioQualities", false)
        addElement("newAudioQualities", false)
    }
    
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            // Both lists are always written, including empty ones. There is no default-skipping
            // here because neither element is optional.
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), value.oldAudioQualities)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), value.newAudioQualities)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged {
        val composite = decoder.beginStructure(descriptor)
        // These locals are nullable only so they can start unset. The seen check below guarantees
        // both are assigned before the !! in the return.
        var oldAudioQualities: List<AudioQuality>? = null
        var newAudioQualities: List<AudioQuality>? = null
        var seen = 0
        if (composite.decodeSequentially()) {
            oldAudioQualities = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), null)
            newAudioQualities = composite.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), null)
            // 3 sets bits 0 and 1, marking both lists as read.
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the list decoded so far as the previous value lets the list
                        // serializer build on it when the same element appears twice.
                        oldAudioQualities = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), oldAudioQualities)
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioQualities = composite.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray())), newAudioQualities)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }
                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // If only newAudioQualities arrives, seen is 2, and 2 and 3 gives 2, not 3. As a result,
        // oldAudioQualities is reported missing before the !! could throw.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.AudioQualitiesChanged(oldAudioQualities!!, newAudioQualities!!)
    }
}
