// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes a source load event as a one-element structure holding only the loaded source at index
 * 0.
 */
internal object SourceLoadEventSerializer : KSerializer<SourceEvent.Load> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Load",
        null,
        1,
    ).apply {
        addElement("source", false)
    }

    /**
     * Uses a Source serializer registered contextually in the format's serializers module, falling
     * back to polymorphic serialization of Source when none is registered; no type-argument
     * serializers are needed.
     */
    private val sourceSerializer = ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray())

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        val dec = decoder.beginStructure(descriptor)
        var sourceName: Source? = null
        // Bit 1 records that the source element has been decoded.
        var flag = 0

        if (dec.decodeSequentially()) {
            // Sequential decoding reads the single element directly and marks it present.
            sourceName = dec.decodeSerializableElement(descriptor, 0, sourceSerializer)
            flag = 1
        } else {
            while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // Any source decoded earlier is passed as the previous value, for input
                        // that repeats the key.
                        sourceName = dec.decodeSerializableElement(descriptor, 0, sourceSerializer, sourceName)
                        flag = flag or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)

        // If the source never appeared, flag is 0, 1 != 0, and throwMissingFieldException names
        // the missing element.
        if (1 != flag and 1) {
            throwMissingFieldException(flag, 1, descriptor)
        }
        // The non-null assertion holds because the flag check above passed.
        return SourceEvent.Load(sourceName!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        val enc = encoder.beginStructure(descriptor)
        // Encodes through the same contextual serializer that deserialize uses, so both directions
        // resolve the source's type the same way.
        enc.encodeSerializableElement(descriptor, 0, sourceSerializer, value.source)
        enc.endStructure(descriptor)
    }
}
